package com.bravavia.bedrock;

import static com.bravavia.bedrock.Client.assertShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ConfigScreenTest {
    @Rule
    public TemporaryFolder gameDir = new TemporaryFolder();

    private String run(String... commands) throws Exception {
        return Client.run(gameDir.getRoot().toPath(), commands);
    }

    private String configFile() throws Exception {
        return Files.readString(gameDir.getRoot().toPath().resolve("config/perspectivedeath-client.toml"));
    }

    @Test
    public void doneSavesTheEditsAndTheDeathSequenceFollowsThem() throws Exception {
        // The first frame comes before any click, so it shows the defaults. Clicking the zoom
        // slider at its right end stores the maximum 0.5, and clicking the opacity slider at its
        // left end stores 0.
        String output = run("config", "frame", "click Force", "click Death Zoom 1", "click Death Fade Opacity 0",
                "click Done", "die", "tick 40", "frame");

        // Rows are 24 apart from y 48, and x 33 centres the 360-wide column in the 427-wide GUI.
        // The three 114-wide buttons sit 8 apart: 33 + 114 + 8 = 155.
        assertShows(output, "screen DeathConfigScreen: Perspective Death", "camera FIRST_PERSON fov 1.000",
                "widget 33 48 360 20 alpha 1.00: Force Third Person: ON",
                "widget 33 72 360 20 alpha 1.00: Death Zoom: 20%",
                "widget 33 96 360 20 alpha 1.00: Death Fade Duration: 2.0s",
                "widget 33 120 360 20 alpha 1.00: Death Fade Opacity: 63%",
                "widget 33 144 360 20 alpha 1.00: Animate Death Screen: ON",
                "widget 33 168 360 20 alpha 1.00: Death Screen Animation Duration: 1.0s",
                "widget 33 212 114 20 alpha 1.00: Done",
                "widget 155 212 114 20 alpha 1.00: Reset",
                "widget 277 212 114 20 alpha 1.00: Cancel");
        // With Force off the camera stays first person, and after 40 ticks the full zoom of 0.5
        // gives fov 1.500.
        assertShows(output, "screen none", "screen AnimatedDeathScreen: You Died!", "camera FIRST_PERSON fov 1.500",
                "widget 113 132 200 20 alpha 1.00: Respawn");
        // An opacity of 0 draws no fill line at all, not even a transparent one.
        assertFalse(output, output.contains("fill"));
        // Only forceThirdPerson is matched by "= true\n#M", because animateDeathScreen's value is
        // followed by "#Duration" instead.
        assertEquals(LoadingTest.DEFAULTS.replace("= true\n#M", "= false\n#M").replace("= 0.2", "= 0.5")
                .replace("= 63", "= 0"), configFile());

        // A fresh start reads the saved file, so the screen opens with the edited values.
        assertShows(run("config", "frame"), "widget 33 48 360 20 alpha 1.00: Force Third Person: OFF",
                "widget 33 72 360 20 alpha 1.00: Death Zoom: 50%");
    }

    @Test
    public void cancelAndEscapeDiscardTheEdits() throws Exception {
        String output = run("config", "click Force", "click Cancel", "config", "click Death Zoom 1", "escape",
                "config", "frame", "escape", "die", "tick 40", "frame");

        // The line "screen none" followed at once by the screen and a frame matches only the third
        // opening, after Cancel and Escape, which still shows the defaults.
        assertShows(output, "screen none", "screen DeathConfigScreen: Perspective Death", "camera FIRST_PERSON fov 1.000",
                "widget 33 48 360 20 alpha 1.00: Force Third Person: ON",
                "widget 33 72 360 20 alpha 1.00: Death Zoom: 20%");
        // The later death uses the defaults: third person and the full 0.2 zoom after 40 ticks.
        assertShows(output, "camera THIRD_PERSON_BACK fov 1.200");
        assertEquals(LoadingTest.DEFAULTS, configFile());
    }

    @Test
    public void resetChangesOnlyTheWorkingCopiesUntilDone() throws Exception {
        Path gameDir = this.gameDir.getRoot().toPath();
        Client.writeConfig(gameDir, "forceThirdPerson = false", "deathZoomAmount = 0.5");

        // Reset puts the defaults into the widgets, but Escape then discards them.
        assertShows(run("config", "click Reset", "frame", "escape"),
                "widget 33 48 360 20 alpha 1.00: Force Third Person: ON",
                "widget 33 72 360 20 alpha 1.00: Death Zoom: 20%");
        assertShows(configFile(), "forceThirdPerson = false");

        run("config", "click Reset", "click Done");
        assertEquals(LoadingTest.DEFAULTS, configFile());
    }

    @Test
    public void slidersShowRoundedLabelsAndStoreTheirValues() throws Exception {
        // Zoom at 0.25 of its 0-to-0.5 range stores 0.125, and the label is the value times 100,
        // rounded: 12.5 gives 13%. Opacity at 0.626 stores the whole number 63. The duration
        // slider at 0.3 stores 1.64 but is labelled with one decimal, 1.6s.
        String output = run("config", "click Death Zoom 0.25", "click Death Fade Opacity 0.626",
                "click Death Screen Animation Duration 0.3", "frame", "click Done");

        assertShows(output, "widget 33 72 360 20 alpha 1.00: Death Zoom: 13%");
        assertShows(output, "widget 33 120 360 20 alpha 1.00: Death Fade Opacity: 63%");
        assertShows(output, "widget 33 168 360 20 alpha 1.00: Death Screen Animation Duration: 1.6s");
        // The replace "= 1.0\n" matches only deathScreenAnimationDuration, as deathFadeDuration is
        // 2.0. The opacity line stays "= 63".
        assertEquals(LoadingTest.DEFAULTS.replace("= 0.2", "= 0.125").replace("= 1.0\n", "= 1.64\n"), configFile());
    }
}
