/*
 * Edits six Perspective Death client settings in a GUI screen that keeps working copies in fields.
 * The constructor loads the copies from Config, and the toggle buttons and sliders write only to
 * those fields. Nothing reaches Config until Done copies every field back and saves the spec.
 * Every slider goes through one helper that maps a configured range onto the slider's 0 to 1
 * position and passes the real value back through a callback. Reset refills the fields with Config
 * defaults and rebuilds the widgets, while Cancel and onClose return to the parent screen and drop
 * the working copies.
 */
package com.bravavia.bedrock;

import java.util.Locale;
import java.util.function.DoubleConsumer;
import java.util.function.Function;
import java.util.function.IntConsumer;

import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

/**
 * Pantalla interna para configurar Perspective Death.
 */
@OnlyIn(Dist.CLIENT)
public final class DeathConfigScreen extends Screen {
    /**
     * Screen shown again when this one closes, whether or not changes were saved.
     */
    private final Screen parent;

    /**
     * Working copies of the settings. Widgets read them when built and write them on change, so
     * edits survive init reruns until they are saved or discarded.
     */
    private boolean forceThirdPerson;
    private double deathZoomAmount;
    private double deathFadeDuration;
    private int deathFadeOpacity;
    private boolean animateDeathScreen;
    private double deathScreenAnimationDuration;

    public DeathConfigScreen(Screen parent) {
        super(Component.translatable("perspectivedeath.configuration.title"));
        this.parent = parent;
        // Values must be loaded here, before init first runs, because init builds each widget's
        // initial label and slider position from these fields.
        loadValues();
    }

    @Override
    protected void init() {
        // Controls are at most 360 wide with at least 20 pixels of margin per side, so a 300-wide
        // screen gives controls 260 wide at left 20.
        int controlWidth = Math.min(360, width - 40);
        int left = (width - controlWidth) / 2;
        int top = 48;
        int rowSpacing = 24;
        // The three bottom buttons share the control width minus two 8-pixel gaps, so a width of
        // 360 gives 114 each.
        int buttonWidth = (controlWidth - 16) / 3;

        addRenderableWidget(Button.builder(
                        toggleMessage("perspectivedeath.configuration.forceThirdPerson", forceThirdPerson),
                        button -> {
                            // Flips the working copy and relabels the same button, because its
                            // text is not rebuilt otherwise.
                            forceThirdPerson = !forceThirdPerson;
                            button.setMessage(toggleMessage("perspectivedeath.configuration.forceThirdPerson", forceThirdPerson));
                        })
                .bounds(left, top, controlWidth, 20)
                .build());

        // Zoom is stored as 0 to 0.5 and shown scaled by 100, so 0.25 displays as 25%.
        addPercentSlider(left, top + rowSpacing, controlWidth,
                "perspectivedeath.configuration.deathZoomAmount", deathZoomAmount, 0.0, 0.5,
                value -> deathZoomAmount = value, 100.0);
        addDurationSlider(left, top + rowSpacing * 2, controlWidth,
                "perspectivedeath.configuration.deathFadeDuration", deathFadeDuration, 0.2, 10.0,
                value -> deathFadeDuration = value);
        // Opacity is a whole percentage from 0 to 100, and the slider's double is rounded before
        // it is stored.
        addIntegerSlider(left, top + rowSpacing * 3, controlWidth,
                "perspectivedeath.configuration.deathFadeOpacity", deathFadeOpacity, 0, 100,
                value -> deathFadeOpacity = value);

        addRenderableWidget(Button.builder(
                        toggleMessage("perspectivedeath.configuration.animateDeathScreen", animateDeathScreen),
                        button -> {
                            animateDeathScreen = !animateDeathScreen;
                            button.setMessage(toggleMessage("perspectivedeath.configuration.animateDeathScreen", animateDeathScreen));
                        })
                .bounds(left, top + rowSpacing * 4, controlWidth, 20)
                .build());

        addDurationSlider(left, top + rowSpacing * 5, controlWidth,
                "perspectivedeath.configuration.deathScreenAnimationDuration", deathScreenAnimationDuration, 0.2, 5.0,
                value -> deathScreenAnimationDuration = value);

        // The bottom row sits 28 pixels above the screen's bottom edge.
        int buttonsY = height - 28;
        addRenderableWidget(Button.builder(Component.translatable("gui.done"), button -> saveAndClose())
                .bounds(left, buttonsY, buttonWidth, 20)
                .build());
        addRenderableWidget(Button.builder(Component.translatable("perspectivedeath.configuration.reset"), button -> resetValues())
                .bounds(left + buttonWidth + 8, buttonsY, buttonWidth, 20)
                .build());
        addRenderableWidget(Button.builder(Component.translatable("gui.cancel"), button -> closeWithoutSaving())
                .bounds(left + (buttonWidth + 8) * 2, buttonsY, buttonWidth, 20)
                .build());
    }

    private void addPercentSlider(
            int x,
            int y,
            int width,
            String label,
            double value,
            double min,
            double max,
            DoubleConsumer changed,
            double scale) {
        // Labels the value as a rounded percentage after multiplying it by scale.
        addSlider(x, y, width, value, min, max, changed,
                current -> Component.translatable(label, Math.round(current * scale) + "%"));
    }

    private void addIntegerSlider(
            int x,
            int y,
            int width,
            String label,
            int value,
            int min,
            int max,
            IntConsumer changed) {
        // Rounds the slider's continuous value to the nearest int for both the stored value and
        // the label, so 37.6 is stored and shown as 38.
        addSlider(x, y, width, value, min, max,
                current -> changed.accept((int) Math.round(current)),
                current -> Component.translatable(label, Math.round(current) + "%"));
    }

    private void addDurationSlider(
            int x,
            int y,
            int width,
            String label,
            double value,
            double min,
            double max,
            DoubleConsumer changed) {
        // Shows one decimal with the root locale so the separator is a dot on every system, so
        // 3.04 shows as 3.0.
        addSlider(x, y, width, value, min, max, changed,
                current -> Component.translatable(label, String.format(Locale.ROOT, "%.1f", current)));
    }

    private void addSlider(
            int x,
            int y,
            int width,
            double value,
            double min,
            double max,
            DoubleConsumer changed,
            Function<Double, Component> messageFactory) {
        // Maps the real value into the slider's 0 to 1 position and requires max to differ from
        // min. A duration of 3.0 over 0.2 to 10.0 gives 2.8 / 9.8, about 0.286.
        double normalizedValue = (value - min) / (max - min);
        AbstractSliderButton slider = new AbstractSliderButton(
                x,
                y,
                width,
                20,
                messageFactory.apply(value),
                normalizedValue) {
            private double actualValue() {
                // Inverse of the constructor's mapping: position 0.286 over 0.2 to 10.0 gives back
                // about 3.0.
                return min + this.value * (max - min);
            }

            @Override
            protected void updateMessage() {
                setMessage(messageFactory.apply(actualValue()));
            }

            @Override
            protected void applyValue() {
                // Only updates the screen's working field through the callback; Config stays
                // untouched until Done.
                changed.accept(actualValue());
            }
        };
        addRenderableWidget(slider);
    }

    /**
     * Defaults are applied to the working copies only, so Cancel after Reset still keeps the
     * stored settings.
     */
    private void resetValues() {
        forceThirdPerson = Config.DEFAULT_FORCE_THIRD_PERSON;
        deathZoomAmount = Config.DEFAULT_DEATH_ZOOM_AMOUNT;
        deathFadeDuration = Config.DEFAULT_DEATH_FADE_DURATION;
        deathFadeOpacity = Config.DEFAULT_DEATH_FADE_OPACITY;
        animateDeathScreen = Config.DEFAULT_ANIMATE_DEATH_SCREEN;
        deathScreenAnimationDuration = Config.DEFAULT_DEATH_SCREEN_ANIMATION_DURATION;
        // Rebuilding reruns init, so every widget is recreated from the reset fields, including
        // slider positions and toggle labels.
        rebuildWidgets();
    }

    private static Component toggleMessage(String label, boolean enabled) {
        // The label key receives the translated enabled or disabled word as its argument.
        return Component.translatable(label, Component.translatable(enabled
                ? "perspectivedeath.configuration.enabled"
                : "perspectivedeath.configuration.disabled"));
    }

    private void loadValues() {
        forceThirdPerson = Config.FORCE_THIRD_PERSON.get();
        deathZoomAmount = Config.DEATH_ZOOM_AMOUNT.get();
        deathFadeDuration = Config.DEATH_FADE_DURATION.get();
        deathFadeOpacity = Config.DEATH_FADE_OPACITY.get();
        animateDeathScreen = Config.ANIMATE_DEATH_SCREEN.get();
        deathScreenAnimationDuration = Config.DEATH_SCREEN_ANIMATION_DURATION.get();
    }

    /**
     * Copies all six fields into Config, saves the spec once, then returns to the parent.
     */
    private void saveAndClose() {
        Config.FORCE_THIRD_PERSON.set(forceThirdPerson);
        Config.DEATH_ZOOM_AMOUNT.set(deathZoomAmount);
        Config.DEATH_FADE_DURATION.set(deathFadeDuration);
        Config.DEATH_FADE_OPACITY.set(deathFadeOpacity);
        Config.ANIMATE_DEATH_SCREEN.set(animateDeathScreen);
        Config.DEATH_SCREEN_ANIMATION_DURATION.set(deathScreenAnimationDuration);
        Config.SPEC.save();
        minecraft.gui.setScreen(parent);
    }

    private void closeWithoutSaving() {
        minecraft.gui.setScreen(parent);
    }

    /**
     * Closing through onClose, such as with Escape, behaves like Cancel and discards edits.
     */
    @Override
    public void onClose() {
        closeWithoutSaving();
    }
}
