// Stand-in for a renamed androidx.core class (not served): unregisters the restart's lifecycle check.
package restart;

import android.app.Application;

public final class CallbackRemover implements Runnable {
    private final Application application;
    private final ActivityRestarter.LifecycleCheck check;

    public CallbackRemover(Application application, ActivityRestarter.LifecycleCheck check) {
        this.application = application;
        this.check = check;
    }

    @Override
    public void run() {
        application.unregisterActivityLifecycleCallbacks(check);
    }
}
