// Stand-in for NeoForge's physical sides (stubs/, not shipped with the mod).
package net.neoforged.api.distmarker;

public enum Dist {
    CLIENT,
    DEDICATED_SERVER
}
