// Stand-in for a renamed Firebase Performance message (not served): the app id and its Android info.
package messages;

public final class AppInfoMessage {
    public String appId;
    public AndroidInfoMessage androidInfo;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static void setAppId(AppInfoMessage message, String appId) {
        message.appId = appId;
    }

    public static void setAndroidInfo(AppInfoMessage message, AndroidInfoMessage androidInfo) {
        message.androidInfo = androidInfo;
    }

    public static final class Builder extends com.google.protobuf.i_2.a_2 {
        Builder() {
            super(new AppInfoMessage());
        }
    }
}
