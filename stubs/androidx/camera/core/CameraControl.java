// Stand-in for AndroidX CameraX's CameraControl (not served): the torch switch. enableTorch answers
// with a future already done (shrunk form: f adds a listener, run on the given executor).
package androidx.camera.core;

import java.util.concurrent.Executor;

public class CameraControl {
    public TorchFuture enableTorch(boolean torch) {
        return new TorchFuture();
    }

    public static final class TorchFuture {
        public void f(Runnable listener, Executor executor) {
            executor.execute(listener);
        }
    }
}
