// Stand-in for the game client's world (stubs/, not shipped with the mod): its hardcore flag only.
package net.minecraft.client.multiplayer;

public class ClientLevel {
    private final ClientLevelData levelData = new ClientLevelData();

    public ClientLevelData getLevelData() {
        return levelData;
    }

    public static class ClientLevelData {
        public boolean hardcore;

        public boolean isHardcore() {
            return hardcore;
        }
    }
}
