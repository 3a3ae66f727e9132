// Stand-in for the game client's local player (stubs/, not shipped with the mod).
package net.minecraft.client.player;

public class LocalPlayer {
    public float health = 20.0F;
    public int score;

    public boolean isAlive() {
        return health > 0.0F;
    }

    public int getScore() {
        return score;
    }
}
