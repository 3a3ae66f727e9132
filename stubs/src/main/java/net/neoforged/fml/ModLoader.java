// Stand-in for NeoForge's mod loading (stubs/, not shipped with the mod): reads a mod jar's
// META-INF/neoforge.mods.toml, constructs each mod's @Mod class, registers its client
// @EventBusSubscriber classes on the game event bus and loads its en_us lang file.
package net.neoforged.fml;

import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Constructor;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.NeoForge;

public final class ModLoader {
    private ModLoader() {
    }

    /**
     * Loads the mods of a jar, or of a folder laid out like one.
     */
    public static List<ModContainer> load(Path modFile) throws Exception {
        // Only a plain @Mod entry class is constructed here, taking either no arguments or the
        // container. NeoForge can also pass the mod event bus and the physical side to a mod
        // constructor, so a mod constructor that takes the bus fails in this stub.
        Path root = Files.isDirectory(modFile) ? modFile : FileSystems.newFileSystem(modFile).getPath("/");
        Config modsToml;
        try (Reader reader = Files.newBufferedReader(root.resolve("META-INF/neoforge.mods.toml"))) {
            modsToml = new TomlParser().parse(reader);
        }
        ClassLoader classLoader = new URLClassLoader(new URL[] {modFile.toUri().toURL()}, ModLoader.class.getClassLoader());
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(path -> path.toString().endsWith(".class"))::iterator) {
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, classLoader));
            }
        }

        List<ModContainer> containers = new ArrayList<>();
        for (Config mod : modsToml.<List<Config>>get("mods")) {
            ModContainer container = new ModContainer(mod.get("modId"));
            for (Class<?> type : classes) {
                Mod entryPoint = type.getAnnotation(Mod.class);
                if (entryPoint != null && entryPoint.value().equals(container.getModId())) {
                    Constructor<?> constructor = type.getConstructors()[0];
                    constructor.newInstance(constructor.getParameterCount() == 0 ? new Object[0] : new Object[] {container});
                }
                EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
                if (subscriber != null && subscriber.modid().equals(container.getModId())
                        && Arrays.asList(subscriber.value()).contains(FMLEnvironment.getDist())) {
                    // Every matching subscriber class goes on the game bus here, while NeoForge
                    // can also route subscriber handlers to the mod event bus.
                    NeoForge.EVENT_BUS.register(type);
                }
            }
            loadLanguage(root.resolve("assets/" + container.getModId() + "/lang/en_us.json"));
            containers.add(container);
        }
        return containers;
    }

    private static void loadLanguage(Path file) throws IOException {
        if (Files.exists(file)) {
            Component.addTranslations(Files.newInputStream(file));
        }
    }
}
