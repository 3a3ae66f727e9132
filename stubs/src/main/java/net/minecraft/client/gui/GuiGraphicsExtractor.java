// Stand-in for the game client's renderer (stubs/, not shipped with the mod): it records what is
// drawn, a line each, for the client to print.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import net.minecraft.resources.Identifier;

public class GuiGraphicsExtractor {
    public final List<String> drawn = new ArrayList<>();
    private final int width;
    private final int height;

    public GuiGraphicsExtractor(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int guiWidth() {
        return width;
    }

    public int guiHeight() {
        return height;
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        drawn.add(String.format("fill %d %d %d %d %08X", x1, y1, x2, y2, color));
    }

    public void blitSprite(RenderPipeline pipeline, Identifier sprite, int x, int y, int width, int height) {
        drawn.add(String.format("sprite %s %d %d %d %d", sprite, x, y, width, height));
    }

    public ActiveTextCollector textRenderer(HoveredTextEffects hoveredTextEffects) {
        return new ActiveTextCollector(this);
    }

    public enum HoveredTextEffects {
        TOOLTIP_AND_CURSOR
    }
}
