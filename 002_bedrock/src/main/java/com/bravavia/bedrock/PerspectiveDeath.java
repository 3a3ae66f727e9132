/*
 * Client-side death effects for the local player: when the player dies, the camera switches to
 * third-person back view, the field of view widens and the HUD darkens step by step, and first
 * person returns on respawn. The client tick handler drives static progress counters, and the FOV
 * and GUI render handlers read them. The same tick also fades in the death screen's widgets. The
 * opening handler swaps the normal death screen for a subclass whose title fades with those
 * widgets. All state sits in static fields, so one local player and one death screen at a time are
 * assumed.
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
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.ComputeFovModifierEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;

import org.slf4j.Logger;

@Mod(PerspectiveDeath.MODID)
public class PerspectiveDeath {
    public static final String MODID = "perspectivedeath";
    public static final Logger LOGGER = LogUtils.getLogger();

    public PerspectiveDeath() {
        LOGGER.info("Perspective Death con animación para NeoForge 26.2 listo!");
    }

    @EventBusSubscriber(modid = MODID, value = Dist.CLIENT)
    public static class ClientEvents {
        /**
         * Starts true, so a player already dead on the first observed tick still counts as a death
         * transition.
         */
        private static boolean wasAlive = true;
        /**
         * Runs from 0 to 1 in steps of 0.025 per tick, so it reaches full after 40 ticks. Both the
         * FOV and the overlay share this timing.
         */
        private static float deathZoomProgress = 0.0F;
        private static float deathFadeProgress = 0.0F;
        /**
         * Screen identity is compared each tick to spot a newly opened death screen, so its button
         * fade restarts from zero.
         */
        private static DeathScreen activeDeathScreen;
        /**
         * Rises by 0.05 per tick, so the buttons and title are fully opaque after 20 ticks.
         */
        private static float deathScreenButtonsProgress = 0.0F;
        private static final Identifier DRAFT_REPORT_SPRITE = Identifier.withDefaultNamespace("icon/draft_report");

        @SubscribeEvent
        public static void onClientTick(ClientTickEvent.Post event) {
            Minecraft mc = Minecraft.getInstance();
            if (mc.gui.screen() instanceof DeathScreen deathScreen) {
                if (activeDeathScreen != deathScreen) {
                    activeDeathScreen = deathScreen;
                    deathScreenButtonsProgress = 0.0F;
                }
                deathScreenButtonsProgress = Math.min(deathScreenButtonsProgress + 0.05F, 1.0F);
                // Applied every tick because widget alpha is set on the current children, which
                // may have been rebuilt.
                setDeathScreenButtonsAlpha(deathScreen, deathScreenButtonsProgress);
            } else {
                activeDeathScreen = null;
                deathScreenButtonsProgress = 0.0F;
            }

            // The death-screen fade above runs before this check, so it still resets when no
            // player exists.
            if (mc.player == null) return;
            boolean isAlive = mc.player.isAlive();

            // Edge detection against the previous tick: only the change between alive and dead
            // switches the camera and restarts both counters.
            if (wasAlive && !isAlive) {
                mc.options.setCameraType(CameraType.THIRD_PERSON_BACK);
                deathZoomProgress = 0.0F;
                deathFadeProgress = 0.0F;
            } else if (!wasAlive && isAlive) {
                mc.options.setCameraType(CameraType.FIRST_PERSON);
                deathZoomProgress = 0.0F;
                deathFadeProgress = 0.0F;
            }

            // Counters advance only while dead and stop at 1.0, so after respawn they stay at zero
            // until the next death.
            if (!isAlive && deathZoomProgress < 1.0F) {
                deathZoomProgress = Math.min(deathZoomProgress + 0.025F, 1.0F);
                deathFadeProgress = Math.min(deathFadeProgress + 0.025F, 1.0F);
            }

            // Must come last, so the next tick compares against this tick's state.
            wasAlive = isAlive;
        }

        @SubscribeEvent
        public static void onComputeFov(ComputeFovModifierEvent event) {
            Minecraft mc = Minecraft.getInstance();
            if (mc.player != null && !mc.player.isAlive()) {
                float currentFov = event.getFovModifier();
                // The multiplier scales from 1.0 to 1.2. At progress 0.5, the factor is 1.1, so a
                // modifier of 1.0 becomes 1.1.
                float zoomMultiplier = 1.0F + (deathZoomProgress * 0.2F);
                event.setNewFovModifier(currentFov * zoomMultiplier);
            }
        }

        @SubscribeEvent
        public static void onRenderGui(RenderGuiEvent.Post event) {
            Minecraft mc = Minecraft.getInstance();
            if (mc.player != null && !mc.player.isAlive() && deathFadeProgress > 0.0F) {
                // Maps progress to an alpha of 0–160 out of 255, so the overlay never becomes
                // fully opaque. Progress 0.5 gives 80, which shifts into the top ARGB byte with
                // zero RGB for a translucent black.
                int alpha = Math.round(deathFadeProgress * 160.0F);
                event.getGuiGraphics().fill(0, 0, event.getGuiGraphics().guiWidth(), event.getGuiGraphics().guiHeight(), alpha << 24);
            }
        }

        @SubscribeEvent
        public static void onDeathScreenInit(ScreenEvent.Init.Post event) {
            if (event.getScreen() instanceof DeathScreen deathScreen) {
                // Init also runs when the screen rebuilds, for example on resize. The same screen
                // keeps its current fade, while a new one starts invisible.
                float alpha = deathScreen == activeDeathScreen ? deathScreenButtonsProgress : 0.0F;
                setDeathScreenButtonsAlpha(deathScreen, alpha);
            }
        }

        @SubscribeEvent
        public static void onDeathScreenOpening(ScreenEvent.Opening event) {
            // Skipping the subclass stops the replacement screen from being replaced again when it
            // opens.
            if (!(event.getScreen() instanceof DeathScreen) || event.getScreen() instanceof AnimatedDeathScreen) return;

            Minecraft mc = Minecraft.getInstance();
            if (mc.player != null && mc.level != null) {
                // Without a player or level, the vanilla screen is left as is.
                event.setNewScreen(new AnimatedDeathScreen(mc.level.getLevelData().isHardcore(), mc.player));
            }
        }

        private static void setDeathScreenButtonsAlpha(DeathScreen screen, float alpha) {
            for (GuiEventListener child : screen.children()) {
                if (child instanceof AbstractWidget widget) widget.setAlpha(alpha);
            }
        }

        // Pantalla de muerte que dibuja el título con la opacidad animada de los botones
        private static final class AnimatedDeathScreen extends DeathScreen {
            private final LocalPlayer player;

            private AnimatedDeathScreen(boolean hardcore, LocalPlayer player) {
                super(null, hardcore, player);
                this.player = player;
            }

            @Override
            public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
                // Children are drawn first, so the title and score text end up on top of them.
                for (Renderable renderable : renderables) {
                    renderable.extractRenderState(graphics, mouseX, mouseY, partialTick);
                }

                ActiveTextCollector text = graphics.textRenderer(GuiGraphicsExtractor.HoveredTextEffects.TOOLTIP_AND_CURSOR);
                ActiveTextCollector.Parameters normalParameters = text.defaultParameters();
                int middleLine = this.width / 2;

                // The title is drawn at double scale with the buttons' opacity, so both fade in
                // together. The default parameters are restored right after, so the score draws
                // normally.
                text.defaultParameters(normalParameters.withScale(2.0F).withOpacity(deathScreenButtonsProgress));
                text.accept(TextAlignment.CENTER, middleLine / 2, 30, this.getTitle());
                text.defaultParameters(normalParameters);

                Component score = Component.translatable("deathScreen.score.value",
                        Component.literal(Integer.toString(player.getScore())).withStyle(ChatFormatting.YELLOW));
                text.accept(TextAlignment.CENTER, middleLine, 100, score);

                // With a draft report pending, a 15×15 icon is placed inside the right edge of the
                // title-screen button (17 px from its right, 3 px from its top). The loop stops at
                // the first matching widget.
                if (Minecraft.getInstance().getReportingContext().hasDraftReport()) {
                    for (GuiEventListener child : this.children()) {
                        if (child instanceof AbstractWidget widget && widget.getMessage().equals(Component.translatable("deathScreen.titleScreen"))) {
                            graphics.blitSprite(RenderPipelines.GUI_TEXTURED, DRAFT_REPORT_SPRITE, widget.getX() + widget.getWidth() - 17, widget.getY() + 3, 15, 15);
                            break;
                        }
                    }
                }
            }
        }
    }
}
