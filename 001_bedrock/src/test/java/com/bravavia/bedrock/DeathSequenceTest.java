package com.bravavia.bedrock;

import static com.bravavia.bedrock.Client.assertShows;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DeathSequenceTest {
    @Rule
    public TemporaryFolder gameDir = new TemporaryFolder();

    private String run(String... commands) throws Exception {
        return Client.run(gameDir.getRoot().toPath(), commands);
    }

    @Test
    public void deathSwitchesToThirdPersonAndRespawnReturnsToFirst() throws Exception {
        // The camera changes on a tick, not when the screen opens.
        String output = run("die", "tick", "frame", "click Respawn", "tick", "frame");

        // One tick out of 40 gives a zoom of 0.2 / 40 = 0.005.
        assertShows(output, "camera THIRD_PERSON_BACK fov 1.005");
        // After Respawn and a tick the camera is back in first person and no fill is drawn.
        assertTrue(output, output.endsWith("screen none\ncamera FIRST_PERSON fov 1.000\n"));
    }

    @Test
    public void deathZoomsTheViewOut() throws Exception {
        String output = run("die", "tick 20", "frame", "tick 20", "frame");

        assertShows(output, "camera THIRD_PERSON_BACK fov 1.100");
        assertShows(output, "camera THIRD_PERSON_BACK fov 1.200");
    }

    @Test
    public void deathFadesTheViewTowardsBlack() throws Exception {
        String output = run("die", "tick 20", "frame", "tick 20", "frame");

        // The top byte is the fill's alpha. The full 63% of 255 rounds to 0xA1 (161), and half of
        // that, 31.5%, gives 0x50 (80).
        assertShows(output, "fill 0 0 427 240 50000000");
        assertShows(output, "fill 0 0 427 240 A1000000");
    }

    @Test
    public void deathScreenFadesIn() throws Exception {
        // Ten ticks is half of the 1.0s animation, so the title and buttons are at alpha 0.50.
        // Buttons sit at 427 / 2 - 100 = 113 and 240 / 4 + 72 = 132. The title, drawn at scale 2,
        // is centred at 106 rather than 213.
        String output = run("die Fell from a high place", "tick 10", "frame", "tick 10", "frame");

        assertShows(output, "screen AnimatedDeathScreen: You Died!");
        assertShows(output,
                "widget 113 132 200 20 alpha 0.50: Respawn",
                "widget 113 156 200 20 alpha 0.50: Title Screen",
                "text CENTER 106 30 scale 2.0 opacity 0.50: You Died!");
        // The cause of death and the score are always drawn at full opacity.
        assertShows(output,
                "camera THIRD_PERSON_BACK fov 1.100",
                "fill 0 0 427 240 50000000",
                "widget 113 132 200 20 alpha 1.00: Respawn",
                "widget 113 156 200 20 alpha 1.00: Title Screen",
                "text CENTER 106 30 scale 2.0 opacity 1.00: You Died!",
                "text CENTER 213 85 scale 1.0 opacity 1.00: Fell from a high place",
                "text CENTER 213 100 scale 1.0 opacity 1.00: Score: 0");
    }

    @Test
    public void configValuesChangeTheSequence() throws Exception {
        // Keys left out of the file take their defaults, so the zoom is still 0.2. With the
        // animation off, the Respawn button is fully opaque at once. A 1.0s fade reaches half its
        // zoom, 1.100, after 10 ticks.
        Client.writeConfig(gameDir.getRoot().toPath(), "forceThirdPerson = false", "deathFadeOpacity = 0",
                "animateDeathScreen = false", "deathFadeDuration = 1.0");
        String output = run("die", "frame", "tick 10", "frame");

        assertShows(output, "camera FIRST_PERSON fov 1.000", "widget 113 132 200 20 alpha 1.00: Respawn");
        assertShows(output, "camera FIRST_PERSON fov 1.100", "widget 113 132 200 20 alpha 1.00: Respawn");
        assertFalse(output, output.contains("fill"));

        // The file is rewritten with only this key, so the other values go back to their defaults.
        // Five ticks is half of 0.5s.
        Client.writeConfig(gameDir.getRoot().toPath(), "deathScreenAnimationDuration = 0.5");
        assertShows(run("die", "tick 5", "frame"), "widget 113 132 200 20 alpha 0.50: Respawn");
    }

    @Test
    public void resizeKeepsTheFadeAndTheDraftIconFollowsTheTitleScreenButton() throws Exception {
        // Resizing rebuilds the widgets at 640 / 2 - 100 = 220 and 360 / 4 + 72 = 162, but the
        // alpha stays 0.50, so the fade is not restarted. The draft icon sits 17 left of the Title
        // Screen button's right edge (420 - 17 = 403) and 3 below its top (186 + 3 = 189).
        String output = run("die", "tick 10", "resize 640 360", "draft", "frame");

        assertShows(output,
                "widget 220 162 200 20 alpha 0.50: Respawn",
                "widget 220 186 200 20 alpha 0.50: Title Screen",
                "text CENTER 160 30 scale 2.0 opacity 0.50: You Died!",
                "text CENTER 320 100 scale 1.0 opacity 1.00: Score: 0",
                "sprite minecraft:icon/draft_report 403 189 15 15");
    }

    @Test
    public void aSecondDeathScreenStartsAgainFromZeroAndKeepsHardcore() throws Exception {
        // The second death opens a hardcore screen whose alpha starts again at 0.00 instead of
        // carrying on from the first death. Escape leaves the screen open, and with no tick since
        // the death the camera is still first person.
        String output = run("die", "tick 20", "click Respawn", "tick", "hardcore", "die", "escape", "frame");

        assertTrue(output, output.endsWith("""
                screen AnimatedDeathScreen: Game Over!
                camera FIRST_PERSON fov 1.000
                widget 113 132 200 20 alpha 0.00: Spectate World
                widget 113 156 200 20 alpha 0.00: Title Screen
                text CENTER 106 30 scale 2.0 opacity 0.00: Game Over!
                text CENTER 213 100 scale 1.0 opacity 1.00: Score: 0
                """));
    }
}
