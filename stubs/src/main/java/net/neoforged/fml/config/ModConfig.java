// Stand-in for NeoForge's config types (stubs/, not shipped with the mod).
package net.neoforged.fml.config;

public final class ModConfig {
    private ModConfig() {
    }

    public enum Type {
        CLIENT
    }
}
