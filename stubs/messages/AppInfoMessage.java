// Stand-in for a renamed Firebase Performance message (not served): the app id and its Android info.
package messages;

public final class AppInfoMessage {
    public static Builder newBuilder() {
        return new Builder();
    }

    public static void setAppId(AppInfoMessage message, String appId) {
    }

    public static void setAndroidInfo(AppInfoMessage message, AndroidInfoMessage androidInfo) {
    }

    public static final class Builder extends com.google.protobuf.i_2.a_2 {
        Builder() {
            super(new AppInfoMessage());
        }
    }
}
