// Stand-in for the game client's slider (stubs/, not shipped with the mod): value is its position
// from 0 to 1.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public abstract class AbstractSliderButton extends AbstractWidget {
    protected double value;

    protected AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
        super(x, y, width, height, message);
        this.value = value;
    }

    protected abstract void updateMessage();

    protected abstract void applyValue();

    @Override
    public void onClick(double position) {
        value = Math.max(0.0, Math.min(1.0, position));
        updateMessage();
        applyValue();
    }
}
