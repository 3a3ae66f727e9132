// Stand-in for the game client's input elements (stubs/, not shipped with the mod).
package net.minecraft.client.gui.components.events;

public interface GuiEventListener {
}
