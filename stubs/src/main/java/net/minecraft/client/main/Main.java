// Stand-in for the game client's entry point (stubs/, not shipped with the mod): loads the mod jars
// named on the command line, then carries out the commands read from standard input, one a line,
// until "quit" or the end of input.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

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
                    case "die" -> {
                        minecraft.player.health = 0.0F;
                        minecraft.gui.setScreen(new DeathScreen(words.length > 1 ? Component.literal(line.trim().substring(4)) : null,
                                minecraft.level.getLevelData().isHardcore(), minecraft.player));
                    }
                    case "frame" -> minecraft.frame().forEach(System.out::println);
                    case "click" -> click(minecraft.gui.screen(), words);
                    case "escape" -> {
                        Screen screen = minecraft.gui.screen();
                        if (screen != null && screen.shouldCloseOnEsc()) {
                            screen.onClose();
                        }
                    }
                    case "config" -> openConfigScreen(minecraft, mods);
                    case "resize" -> minecraft.gui.resize(Integer.parseInt(words[1]), Integer.parseInt(words[2]));
                    case "draft" -> minecraft.getReportingContext().draftReport ^= true;
                    case "hardcore" -> minecraft.level.getLevelData().hardcore ^= true;
                    default -> System.out.println("unknown command: " + line.trim());
                }
            } catch (RuntimeException e) {
                System.out.println("cannot " + line.trim() + ": " + e.getMessage());
            }
        }
    }

    /**
     * Opens the config screen of the first loaded mod that has one, with the open screen as parent.
     */
    private static void openConfigScreen(Minecraft minecraft, List<ModContainer> mods) {
        for (ModContainer mod : mods) {
            Optional<IConfigScreenFactory> factory = mod.getCustomExtension(IConfigScreenFactory.class);
            if (factory.isPresent()) {
                minecraft.gui.setScreen(factory.get().createScreen(mod, minecraft.gui.screen()));
                return;
            }
        }
        System.out.println("no config screen");
    }

    /**
     * Clicks the first widget whose text starts with the label; a last word that is a number is
     * where along the widget, from 0 to 1, and the middle if left out.
     */
    private static void click(Screen screen, String[] words) {
        double position = 0.5;
        int labelEnd = words.length;
        if (words.length > 2 && words[labelEnd - 1].matches("[0-9.]+")) {
            position = Double.parseDouble(words[--labelEnd]);
        }
        String label = String.join(" ", Arrays.copyOfRange(words, 1, labelEnd));
        for (Object child : screen == null ? List.of() : screen.children()) {
            if (child instanceof AbstractWidget widget && widget.getMessage().getString().startsWith(label)) {
                widget.onClick(position);
                return;
            }
        }
        System.out.println("no widget \"" + label + "\"");
    }
}
