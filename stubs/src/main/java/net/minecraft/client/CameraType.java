// Stand-in for the game client's camera types (stubs/, not shipped with the mod).
package net.minecraft.client;

public enum CameraType {
    FIRST_PERSON,
    THIRD_PERSON_BACK
}
