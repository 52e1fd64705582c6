// Stand-in for a renamed camera library class (not served): the members a merged dispatch class
// calls on the camera's use-case controller.
package app.camera.tasks;

import android.util.Log;

import session.UseCaseRegistry;

public class UseCaseController {
    public final UseCaseRegistry useCaseRegistry = new UseCaseRegistry();

    public void debugLog(String message, Throwable error) {
        Log.d("UseCaseController", message, error);
    }

    public void updateSessionConfig() {
    }
}
