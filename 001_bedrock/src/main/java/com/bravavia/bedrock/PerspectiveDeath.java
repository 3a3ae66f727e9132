/*
 * Registers the mod's client config and its settings screen, then drives the death effects from
 * static client event handlers that share state across calls. Each client tick detects the change
 * between alive and dead, switches the camera, and advances the zoom and fade progress that the
 * FOV and GUI render handlers read. The tick also advances the progress that fades in the death
 * screen's widgets and title. When a vanilla death screen is about to open, it is swapped for a
 * subclass that draws only its widgets and text, using that same progress for the title's opacity.
 */
package com.bravavia.bedrock;

import com.mojang.logging.LogUtils;

import net.minecraft.ChatFormatting;
import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ActiveTextCollector;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.TextAlignment;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.ComputeFovModifierEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

import org.slf4j.Logger;

@Mod(PerspectiveDeath.MODID)
public class PerspectiveDeath {
    public static final String MODID = "perspectivedeath";
    public static final Logger LOGGER = LogUtils.getLogger();

    public PerspectiveDeath(ModContainer modContainer) {
        // Client-type config backed by the spec that DeathConfigScreen reads and saves.
        modContainer.registerConfig(ModConfig.Type.CLIENT, Config.SPEC);

        // The config screen factory is registered only on the client distribution, since
        // DeathConfigScreen is client-only.
        if (FMLEnvironment.getDist() == Dist.CLIENT) {
            modContainer.registerExtensionPoint(
                    IConfigScreenFactory.class,
                    (container, parent) -> new DeathConfigScreen(parent)
            );
        }

        LOGGER.info("Perspective Death con animación para NeoForge 26.2 listo!");
    }

    @EventBusSubscriber(modid = MODID, value = Dist.CLIENT)
    public static class ClientEvents {
        /**
         * Starts true so the first tick that sees a dead player counts as a death; it is not
         * updated while there is no player.
         */
        private static boolean wasAlive = true;
        /**
         * Progress values run from 0 to 1. The tick handler advances them, and the FOV and render
         * handlers only read them.
         */
        private static float deathZoomProgress = 0.0f;
        private static float deathFadeProgress = 0.0f;
        /**
         * Identifies which death screen instance the button progress belongs to, so a new screen
         * restarts its fade.
         */
        private static DeathScreen activeDeathScreen;
        private static float deathScreenButtonsProgress = 0.0f;
        private static final Identifier DRAFT_REPORT_SPRITE = Identifier.withDefaultNamespace("icon/draft_report");

        @SubscribeEvent
        public static void onClientTick(ClientTickEvent.Post event) {
            Minecraft mc = Minecraft.getInstance();

            if (mc.gui.screen() instanceof DeathScreen deathScreen) {
                if (activeDeathScreen != deathScreen) {
                    activeDeathScreen = deathScreen;
                    // With animation off, the widgets start fully opaque and never advance.
                    deathScreenButtonsProgress = Config.ANIMATE_DEATH_SCREEN.get() ? 0.0f : 1.0f;
                }

                if (Config.ANIMATE_DEATH_SCREEN.get()) {
                    // Adds one step per tick at 20 ticks per second, capped at 1. A duration of
                    // 0.5 adds 0.1 per tick and reaches 1 after 10 ticks.
                    deathScreenButtonsProgress = Math.min(
                            deathScreenButtonsProgress + (float) (1.0 / (20.0 * Config.DEATH_SCREEN_ANIMATION_DURATION.get())),
                            1.0f
                    );
                }
                // Reapplied every tick so the widgets' alpha follows the progress.
                setDeathScreenButtonsAlpha(deathScreen, deathScreenButtonsProgress);
            } else {
                // Leaving the death screen clears the instance and the progress, so the next death
                // screen starts at zero.
                activeDeathScreen = null;
                deathScreenButtonsProgress = 0.0f;
            }

            if (mc.player != null) {
                boolean isAlive = mc.player.isAlive();

                // On death, optionally forces the third-person back view and restarts both effects
                // from zero.
                if (wasAlive && !isAlive) {
                    if (Config.FORCE_THIRD_PERSON.get()) {
                        mc.options.setCameraType(CameraType.THIRD_PERSON_BACK);
                    }
                    deathZoomProgress = 0.0f;
                    deathFadeProgress = 0.0f;

                } else if (!wasAlive && isAlive) {
                    // On respawn, always returns to first person, regardless of the setting or the
                    // camera used before death.
                    mc.options.setCameraType(CameraType.FIRST_PERSON);
                    deathZoomProgress = 0.0f;
                    deathFadeProgress = 0.0f;
                }

                if (!isAlive) {
                    // Zoom and fade share one rate taken from the fade duration, so 2.0 seconds
                    // gives 0.025 per tick and reaches 1 after 40 ticks.
                    float progressPerTick = (float) (1.0 / (20.0 * Config.DEATH_FADE_DURATION.get()));
                    deathZoomProgress = Math.min(deathZoomProgress + progressPerTick, 1.0f);
                    deathFadeProgress = Math.min(deathFadeProgress + progressPerTick, 1.0f);
                }

                // Recorded last, so the checks above compare against the previous tick.
                wasAlive = isAlive;
            }
        }

        @SubscribeEvent
        public static void onComputeFov(ComputeFovModifierEvent event) {
            Minecraft mc = Minecraft.getInstance();

            if (mc.player != null && !mc.player.isAlive()) {
                // Scales the FOV modifier from 1 up to 1 plus the zoom amount, so at full progress
                // with 0.5 the modifier is multiplied by 1.5.
                float zoomMultiplier = 1.0f + (deathZoomProgress * Config.DEATH_ZOOM_AMOUNT.get().floatValue());
                event.setNewFovModifier(event.getFovModifier() * zoomMultiplier);
            }
        }

        @SubscribeEvent
        public static void onRenderGui(RenderGuiEvent.Post event) {
            Minecraft mc = Minecraft.getInstance();

            // Skips drawing while the fade has not started or the opacity is set to 0.
            if (mc.player != null && !mc.player.isAlive() && deathFadeProgress > 0.0f && Config.DEATH_FADE_OPACITY.get() > 0) {
                // Converts percent opacity to a 0 to 255 alpha scaled by progress: progress 0.5 at
                // 60% gives 76.5, which rounds to 77.
                int alpha = Math.round(deathFadeProgress * Config.DEATH_FADE_OPACITY.get() * 255.0f / 100.0f);
                // Fills the whole GUI with black at that alpha, since shifting the alpha into the
                // top byte leaves the RGB bits zero.
                event.getGuiGraphics().fill(
                        0,
                        0,
                        event.getGuiGraphics().guiWidth(),
                        event.getGuiGraphics().guiHeight(),
                        alpha << 24
                );
            }
        }

        @SubscribeEvent
        public static void onDeathScreenInit(ScreenEvent.Init.Post event) {
            if (event.getScreen() instanceof DeathScreen deathScreen) {
                // Widgets rebuilt by init carry no earlier alpha, so the current alpha is
                // reapplied. A screen that the tick handler has not yet registered starts at 0.
                float alpha = Config.ANIMATE_DEATH_SCREEN.get()
                        ? (deathScreen == activeDeathScreen ? deathScreenButtonsProgress : 0.0f)
                        : 1.0f;
                setDeathScreenButtonsAlpha(deathScreen, alpha);
            }
        }

        @SubscribeEvent
        public static void onDeathScreenOpening(ScreenEvent.Opening event) {
            // Skipping AnimatedDeathScreen stops the replacement from being replaced again when it
            // opens.
            if (!(event.getScreen() instanceof DeathScreen deathScreen) || event.getScreen() instanceof AnimatedDeathScreen) {
                return;
            }

            Minecraft mc = Minecraft.getInstance();
            if (mc.player != null && mc.level != null) {
                // Builds the screen from the vanilla screen's cause of death plus the client's
                // hardcore flag and player, which is why both the player and the level must be
                // present.
                event.setNewScreen(new AnimatedDeathScreen(deathScreen.causeOfDeath, mc.level.getLevelData().isHardcore(), mc.player));
            }
        }

        private static void setDeathScreenButtonsAlpha(DeathScreen screen, float alpha) {
            // Only AbstractWidget children have an alpha; other listeners are left unchanged.
            for (GuiEventListener child : screen.children()) {
                if (child instanceof AbstractWidget widget) {
                    widget.setAlpha(alpha);
                }
            }
        }

        /**
         * Draws only widgets, the title, the cause of death and the score. The title fades with
         * the same progress as the buttons.
         */
        private static final class AnimatedDeathScreen extends DeathScreen {
            private final LocalPlayer player;

            private AnimatedDeathScreen(Component causeOfDeath, boolean hardcore, LocalPlayer player) {
                super(causeOfDeath, hardcore, player);
                this.player = player;
            }

            @Override
            public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
                // Widgets are drawn first so the text is laid over them.
                for (Renderable renderable : renderables) {
                    renderable.extractRenderState(graphics, mouseX, mouseY, partialTick);
                }

                ActiveTextCollector text = graphics.textRenderer(GuiGraphicsExtractor.HoveredTextEffects.TOOLTIP_AND_CURSOR);
                ActiveTextCollector.Parameters normalParameters = text.defaultParameters();
                int middleLine = width / 2;

                // The title uses the tick-driven button progress, so the title and the buttons
                // fade together.
                float titleOpacity = Config.ANIMATE_DEATH_SCREEN.get() ? deathScreenButtonsProgress : 1.0f;
                // Title drawn at double scale with animated opacity; the default parameters are
                // restored before the cause of death and the score are drawn.
                text.defaultParameters(normalParameters.withScale(2.0F).withOpacity(titleOpacity));
                text.accept(TextAlignment.CENTER, middleLine / 2, 30, getTitle());
                text.defaultParameters(normalParameters);

                if (causeOfDeath != null) {
                    text.accept(TextAlignment.CENTER, middleLine, 85, causeOfDeath);
                }

                Component score = Component.translatable(
                        "deathScreen.score.value",
                        Component.literal(Integer.toString(player.getScore())).withStyle(ChatFormatting.YELLOW)
                );
                text.accept(TextAlignment.CENTER, middleLine, 100, score);

                // When a draft report exists, a 15-pixel icon is drawn inside the right end of the
                // button labelled with the deathScreen.titleScreen key, 17 pixels from its right
                // edge and 3 from its top. Only the first matching button gets it.
                if (Minecraft.getInstance().getReportingContext().hasDraftReport()) {
                    for (GuiEventListener child : children()) {
                        if (child instanceof AbstractWidget widget && widget.getMessage().equals(Component.translatable("deathScreen.titleScreen"))) {
                            graphics.blitSprite(
                                    RenderPipelines.GUI_TEXTURED,
                                    DRAFT_REPORT_SPRITE,
                                    widget.getX() + widget.getWidth() - 17,
                                    widget.getY() + 3,
                                    15,
                                    15
                            );
                            break;
                        }
                    }
                }
            }
        }
    }
}
