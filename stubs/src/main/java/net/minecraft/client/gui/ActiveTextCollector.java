// Stand-in for the game client's text drawing (stubs/, not shipped with the mod): it records each
// text with its alignment, place, scale and opacity.
package net.minecraft.client.gui;

import java.util.Locale;

import net.minecraft.network.chat.Component;

public class ActiveTextCollector {
    private final GuiGraphicsExtractor graphics;
    private Parameters parameters = new Parameters(1.0F, 1.0F);

    ActiveTextCollector(GuiGraphicsExtractor graphics) {
        this.graphics = graphics;
    }

    public Parameters defaultParameters() {
        return parameters;
    }

    public void defaultParameters(Parameters parameters) {
        this.parameters = parameters;
    }

    public void accept(TextAlignment alignment, int x, int y, Component text) {
        graphics.drawn.add(String.format(Locale.ROOT, "text %s %d %d scale %.1f opacity %.2f: %s",
                alignment, x, y, parameters.scale(), parameters.opacity(), text.getString()));
    }

    public record Parameters(float scale, float opacity) {
        public Parameters withScale(float scale) {
            return new Parameters(scale, opacity);
        }

        public Parameters withOpacity(float opacity) {
            return new Parameters(scale, opacity);
        }
    }
}
