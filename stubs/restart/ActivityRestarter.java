// Stand-in for a renamed androidx.core class (not served): what an activity restart needs. The
// platform internals for a relaunch before API 28 are not looked up here (all null), so a restart
// on such a platform falls back to Activity.recreate().
package restart;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class ActivityRestarter {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static Class<?> threadClass;
    public static Field tokenField;
    public static Field mainThreadField;
    public static Method relaunchMethod;
    public static Method stopMethod;
    public static Method stopMethodLegacy;

    private ActivityRestarter() {
    }

    /** Registered for the restarted activity's lifecycle; nothing here reads what it sees. */
    public static final class LifecycleCheck implements Application.ActivityLifecycleCallbacks {
        public LifecycleCheck(Activity activity) {
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
