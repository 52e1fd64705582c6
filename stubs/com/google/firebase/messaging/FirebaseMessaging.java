// Stand-in for Firebase Messaging (not served; no messaging service here): the members a merged
// runnable reads. Whether auto-init is enabled is the state's own flag d, else the app's default k().
package com.google.firebase.messaging;

public abstract class FirebaseMessaging {
    public static com.google.firebase.messaging.a_2 m;
    public DataCollection a;
    public a_2 f;

    /** Starts the token sync that auto-init asks for. */
    public abstract void l();

    public interface DataCollection {
        boolean k();
    }

    /** The auto-init state. */
    public static class a_2 {
        public FirebaseMessaging this$0;
        public Boolean d;

        /** Reads the stored setting once; the stand-in has none beyond d. */
        public void a() {
        }
    }
}
