// Stand-in for a renamed Firebase Performance class (not served): the listeners of app state
// changes, held weakly.
package appstate;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

public final class AppStateTracker {
    private static AppStateTracker instance;

    public final Set<WeakReference<?>> listeners = new HashSet<>();

    public static synchronized AppStateTracker getInstance() {
        if (instance == null) {
            instance = new AppStateTracker();
        }
        return instance;
    }
}
