// Stand-in for the game client's text colours (stubs/, not shipped with the mod).
package net.minecraft;

public enum ChatFormatting {
    YELLOW
}
