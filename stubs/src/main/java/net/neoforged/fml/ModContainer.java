// Stand-in for NeoForge's mod container (stubs/, not shipped with the mod): it loads the mod's
// configs and keeps its extension points.
package net.neoforged.fml;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
    private final String modId;
    private final Map<Class<?>, Object> extensionPoints = new HashMap<>();

    public ModContainer(String modId) {
        this.modId = modId;
    }

    public String getModId() {
        return modId;
    }

    /**
     * Loads config/MODID-TYPE.toml under the game directory, the working directory.
     */
    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {
        spec.load(Path.of("config", modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml"));
    }

    public <T> void registerExtensionPoint(Class<T> point, T extension) {
        extensionPoints.put(point, extension);
    }

    public <T> Optional<T> getCustomExtension(Class<T> point) {
        return Optional.ofNullable(point.cast(extensionPoints.get(point)));
    }
}
