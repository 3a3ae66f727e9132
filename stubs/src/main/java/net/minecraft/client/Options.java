// Stand-in for the game client's options (stubs/, not shipped with the mod): the camera type only.
package net.minecraft.client;

public class Options {
    private CameraType cameraType = CameraType.FIRST_PERSON;

    public CameraType getCameraType() {
        return cameraType;
    }

    public void setCameraType(CameraType cameraType) {
        this.cameraType = cameraType;
    }
}
