package com.bravavia.bedrock;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LoadingTest {
    /**
     * The exact file text the mod writes, comments included. The other tests build their expected
     * files from it with replace.
     */
    static final String DEFAULTS = """
            #Switch to third-person when the local player dies.
            forceThirdPerson = true
            #Maximum zoom-out strength as a multiplier from 0.0 to 0.5.
            deathZoomAmount = 0.2
            #Duration in seconds of the death fade and zoom animation.
            deathFadeDuration = 2.0
            #Maximum death fade opacity from 0 (transparent) to 100 (black).
            deathFadeOpacity = 63
            #Fade in the death screen title and buttons.
            animateDeathScreen = true
            #Duration in seconds of the death screen title and button fade-in.
            deathScreenAnimationDuration = 1.0
            """;

    @Rule
    public TemporaryFolder gameDir = new TemporaryFolder();

    @Test
    public void startLoadsTheModAndWritesItsConfigWithDefaults() throws Exception {
        String output = Client.run(gameDir.getRoot().toPath(), "tick 5", "quit");

        // Everything from "anima" to the end of each line is cut off, so only the start of the
        // load line is compared.
        Client.assertShows(output.replaceAll("anima.*", "anima"),
                "[main] INFO com.bravavia.bedrock.PerspectiveDeath - Perspective Death con anima");
        assertEquals(DEFAULTS, Files.readString(gameDir.getRoot().toPath().resolve("config/perspectivedeath-client.toml")));
    }

    @Test
    public void startPutsDefaultsBackForValuesOfTheWrongTypeOrOutOfRange() throws Exception {
        // An opacity of 500 is out of range, and a string where the zoom number belongs has the
        // wrong type. Both must be put back to 63 and 0.2.
        Path file = Client.writeConfig(gameDir.getRoot().toPath(), DEFAULTS.replace("= 63", "= 500").replace("= 0.2", "= \"x\""));

        Client.run(gameDir.getRoot().toPath(), "quit");

        assertEquals(DEFAULTS, Files.readString(file));
    }
}
