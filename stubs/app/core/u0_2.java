// Stand-in for a shrinker-renamed camera library class (not served): a use case with its camera's
// control; j holds its torch state.
package app.core;

import androidx.camera.core.CameraControl;

public class u0_2 {
    private CameraControl cameraControl;

    public CameraControl b() {
        return cameraControl;
    }

    public static final class j {
        public boolean b;
    }
}
