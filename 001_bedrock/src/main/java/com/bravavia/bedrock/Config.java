/*
 * Declares death-effect settings (third-person switch, zoom, fade timing and opacity, death screen
 * fade-in) as a NeoForge config spec. Each value is defined on one shared builder during static
 * initialization, and the spec is built from them at the end, so the typed value fields and SPEC
 * share the same entries.
 */
package com.bravavia.bedrock;

import net.neoforged.neoforge.common.ModConfigSpec;

public final class Config {
    /**
     * Static initializers run top to bottom, so entries are added to this builder in declaration
     * order.
     */
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    /**
     * These defaults are passed to the define calls below; defineInRange also bounds loaded
     * values, e.g. opacity must lie within 0 to 100.
     */
    public static final boolean DEFAULT_FORCE_THIRD_PERSON = true;
    public static final double DEFAULT_DEATH_ZOOM_AMOUNT = 0.20D;
    public static final double DEFAULT_DEATH_FADE_DURATION = 2.0D;
    public static final int DEFAULT_DEATH_FADE_OPACITY = 63;
    public static final boolean DEFAULT_ANIMATE_DEATH_SCREEN = true;
    public static final double DEFAULT_DEATH_SCREEN_ANIMATION_DURATION = 1.0D;

    public static final ModConfigSpec.BooleanValue FORCE_THIRD_PERSON = BUILDER
            .comment("Switch to third-person when the local player dies.")
            .define("forceThirdPerson", DEFAULT_FORCE_THIRD_PERSON);

    public static final ModConfigSpec.DoubleValue DEATH_ZOOM_AMOUNT = BUILDER
            .comment("Maximum zoom-out strength as a multiplier from 0.0 to 0.5.")
            .defineInRange("deathZoomAmount", DEFAULT_DEATH_ZOOM_AMOUNT, 0.0D, 0.5D);

    public static final ModConfigSpec.DoubleValue DEATH_FADE_DURATION = BUILDER
            .comment("Duration in seconds of the death fade and zoom animation.")
            .defineInRange("deathFadeDuration", DEFAULT_DEATH_FADE_DURATION, 0.2D, 10.0D);

    public static final ModConfigSpec.IntValue DEATH_FADE_OPACITY = BUILDER
            .comment("Maximum death fade opacity from 0 (transparent) to 100 (black).")
            .defineInRange("deathFadeOpacity", DEFAULT_DEATH_FADE_OPACITY, 0, 100);

    public static final ModConfigSpec.BooleanValue ANIMATE_DEATH_SCREEN = BUILDER
            .comment("Fade in the death screen title and buttons.")
            .define("animateDeathScreen", DEFAULT_ANIMATE_DEATH_SCREEN);

    public static final ModConfigSpec.DoubleValue DEATH_SCREEN_ANIMATION_DURATION = BUILDER
            .comment("Duration in seconds of the death screen title and button fade-in.")
            .defineInRange("deathScreenAnimationDuration", DEFAULT_DEATH_SCREEN_ANIMATION_DURATION, 0.2D, 5.0D);

    /**
     * Must stay after every define call, because build captures only the entries added so far.
     */
    public static final ModConfigSpec SPEC = BUILDER.build();

    /**
     * No instances are made; all members are static.
     */
    private Config() {
    }
}
