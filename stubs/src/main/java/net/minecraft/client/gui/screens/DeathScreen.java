// Stand-in for the game client's death screen (stubs/, not shipped with the mod): its title and
// its two buttons; Respawn brings the player back to life.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;

public class DeathScreen extends Screen {
    // Public, as the mod's access transformer makes it.
    public final Component causeOfDeath;
    private final boolean hardcore;
    private final LocalPlayer player;

    public DeathScreen(Component causeOfDeath, boolean hardcore, LocalPlayer player) {
        super(Component.translatable(hardcore ? "deathScreen.title.hardcore" : "deathScreen.title"));
        this.causeOfDeath = causeOfDeath;
        this.hardcore = hardcore;
        this.player = player;
    }

    @Override
    protected void init() {
        addRenderableWidget(Button.builder(
                        Component.translatable(hardcore ? "deathScreen.spectate" : "deathScreen.respawn"),
                        button -> {
                            player.health = 20.0F;
                            minecraft.gui.setScreen(null);
                        })
                .bounds(width / 2 - 100, height / 4 + 72, 200, 20)
                .build());
        addRenderableWidget(Button.builder(Component.translatable("deathScreen.titleScreen"), button -> {
                })
                .bounds(width / 2 - 100, height / 4 + 96, 200, 20)
                .build());
    }

    @Override
    public boolean shouldCloseOnEsc() {
        return false;
    }
}
