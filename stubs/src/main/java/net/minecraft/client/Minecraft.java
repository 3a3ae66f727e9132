// Stand-in for the game client (stubs/, not shipped with the mod): a world with one player, a GUI,
// client ticks and frames that post NeoForge's events.
package net.minecraft.client;

import java.util.List;
import java.util.Locale;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.ComputeFovModifierEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.common.NeoForge;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public final Gui gui = new Gui(this);
    public final Options options = new Options();
    public final LocalPlayer player = new LocalPlayer();
    public final ClientLevel level = new ClientLevel();
    private final ReportingContext reportingContext = new ReportingContext();

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public ReportingContext getReportingContext() {
        return reportingContext;
    }

    public void tick() {
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }

    /**
     * Draws one frame and returns what was drawn, after a line with the camera and field of view.
     */
    public List<String> frame() {
        float fov = NeoForge.EVENT_BUS.post(new ComputeFovModifierEvent(1.0F)).getNewFovModifier();
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(gui.width, gui.height);
        graphics.drawn.add(String.format(Locale.ROOT, "camera %s fov %.3f", options.getCameraType(), fov));
        NeoForge.EVENT_BUS.post(new RenderGuiEvent.Post(graphics));
        if (gui.screen() != null) {
            gui.screen().extractRenderState(graphics, 0, 0, 0.0F);
        }
        return graphics.drawn;
    }

    public static class ReportingContext {
        public boolean draftReport;

        public boolean hasDraftReport() {
            return draftReport;
        }
    }
}
