// Stand-in for the game client's widgets (stubs/, not shipped with the mod): place, message and
// alpha, drawn as a recorded line.
package net.minecraft.client.gui.components;

import java.util.Locale;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget implements Renderable, GuiEventListener {
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private Component message;
    private float alpha = 1.0F;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    /**
     * A click at a position from 0 (left edge) to 1 (right edge).
     */
    public abstract void onClick(double position);

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public Component getMessage() {
        return message;
    }

    public void setMessage(Component message) {
        this.message = message;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        graphics.drawn.add(String.format(Locale.ROOT, "widget %d %d %d %d alpha %.2f: %s",
                x, y, width, height, alpha, message.getString()));
    }
}
