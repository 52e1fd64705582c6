// Stand-in for a renamed Firebase app handle (not served): its context and options; ensureActive()
// fails once the app is gone.
package core;

import android.content.Context;

public abstract class AppHandle {
    public Context context;
    public Options options;

    public abstract void ensureActive();

    public static class Options {
        public String applicationId;
    }
}
