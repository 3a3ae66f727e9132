// Stand-in for the game client's GUI (stubs/, not shipped with the mod): the open screen and the
// GUI's size.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.NeoForge;

/**
 * setScreen lets the Opening event swap the screen, prints it and inits it; resize re-inits the
 * screen at the new size.
 */
public class Gui {
    private final Minecraft minecraft;
    private Screen screen;
    public int width = 427;
    public int height = 240;

    public Gui(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public Screen screen() {
        return screen;
    }

    public void setScreen(Screen screen) {
        if (screen != null) {
            screen = NeoForge.EVENT_BUS.post(new ScreenEvent.Opening(screen)).getNewScreen();
        }
        this.screen = screen;
        System.out.println(screen == null ? "screen none"
                : "screen " + screen.getClass().getSimpleName() + ": " + screen.getTitle().getString());
        if (screen != null) {
            initScreen();
        }
    }

    public void resize(int width, int height) {
        this.width = width;
        this.height = height;
        if (screen != null) {
            initScreen();
        }
    }

    private void initScreen() {
        screen.init(minecraft, width, height);
        NeoForge.EVENT_BUS.post(new ScreenEvent.Init.Post(screen));
    }
}
