// Stand-in for the game client's entry point (stubs/, not shipped with the mod): loads the mod jars
// named on the command line, then carries out the commands read from standard input, one a line,
// until "quit" or the end of input.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoader;

public final class Main {
    private Main() {
    }

    public static void main(String[] args) throws Exception {
        Component.addTranslations(Main.class.getResourceAsStream("/assets/minecraft/lang/en_us.json"));
        List<ModContainer> mods = new ArrayList<>();
        for (String modFile : args) {
            mods.addAll(ModLoader.load(Path.of(modFile)));
        }
        Minecraft minecraft = Minecraft.getInstance();
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = input.readLine(); line != null && !line.trim().equals("quit"); line = input.readLine()) {
            String[] words = line.trim().split("\\s+");
            try {
                switch (words[0]) {
                    case "" -> {
                    }
                    case "tick" -> {
                        for (int tick = words.length > 1 ? Integer.parseInt(words[1]) : 1; tick > 0; tick--) {
                            minecraft.tick();
                        }
                    }
                    default -> System.out.println("unknown command: " + line.trim());
                }
            } catch (RuntimeException e) {
                System.out.println("cannot " + line.trim() + ": " + e.getMessage());
            }
        }
    }
}
