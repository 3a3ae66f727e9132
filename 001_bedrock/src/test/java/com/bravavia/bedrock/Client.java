package com.bravavia.bedrock;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertTrue;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Starts the stand-in client in its own JVM, with the game directory given, on the mod as built
 * in target/classes, and feeds it commands as a player would type them.
 */
final class Client {
    private Client() {
    }

    /**
     * Returns all that the client printed, its log included.
     */
    static String run(Path gameDir, String... commands) throws Exception {
        Process process = new ProcessBuilder(
                Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"),
                "net.minecraft.client.main.Main",
                Path.of("target", "classes").toAbsolutePath().toString())
                .directory(gameDir.toFile())
                .redirectErrorStream(true)
                .start();
        try (Writer input = new OutputStreamWriter(process.getOutputStream(), UTF_8)) {
            input.write(String.join("\n", commands) + "\n");
        }
        String output = new String(process.getInputStream().readAllBytes(), UTF_8);
        process.waitFor();
        return output;
    }

    /**
     * Writes the mod's config file with these lines, as a player would edit it before a start.
     */
    static Path writeConfig(Path gameDir, String... lines) throws Exception {
        Path file = Files.createDirectories(gameDir.resolve("config")).resolve("perspectivedeath-client.toml");
        return Files.writeString(file, String.join("\n", lines));
    }

    /**
     * Asserts that the output holds these lines one after another.
     */
    static void assertShows(String output, String... lines) {
        assertTrue("expected\n" + String.join("\n", lines) + "\nin\n" + output,
                ("\n" + output).contains("\n" + String.join("\n", lines) + "\n"));
    }
}
