// Stand-in for a renamed Firebase Performance message (not served): the app's package and version.
package messages;

public final class AndroidInfoMessage {
    public static com.google.protobuf.i_2.a_2 newBuilder() {
        return new com.google.protobuf.i_2.a_2(new AndroidInfoMessage());
    }

    public static void setPackageName(AndroidInfoMessage message, String packageName) {
    }

    /** The stand-in message has no fields beyond the two set by name, so nothing to default. */
    public static void setDefaults(AndroidInfoMessage message) {
    }

    public static void setVersionName(AndroidInfoMessage message, String versionName) {
    }
}
