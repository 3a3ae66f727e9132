// Stand-in for the game client's text alignments (stubs/, not shipped with the mod).
package net.minecraft.client.gui;

public enum TextAlignment {
    CENTER
}
