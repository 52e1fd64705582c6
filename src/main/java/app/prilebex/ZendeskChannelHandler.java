/*
 * Routes Flutter method channel calls to the Zendesk messaging SDK: setting it up with a channel
 * key and JWT, logging the user out, opening the messaging screen, reading the unread count and
 * showing pushed notifications. Whether the SDK is touched depends on two flags read from the
 * shared activity, zendeskInitialized and zendeskLoggedIn; ZendeskInitSuccessCallback sets the
 * first. Initialization is asynchronous, so when it is started the pending result is handed to the
 * success and error callbacks instead of being answered here.
 */
package app.prilebex;

import android.app.Application;

import com.rydoo.mobile.MainActivity;

import app.core.ZendeskInitErrorCallback;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import app.camera.tasks.ZendeskLogoutSuccessCallback;
import listeners.ZendeskLogoutErrorCallback;

import zendesk.android.Zendesk;
import zendesk.messaging.android.DefaultMessagingFactory;
import zendesk.messaging.android.push.PushNotifications;
import zendesk.messaging.android.push.PushResponsibility;

public final class ZendeskChannelHandler implements MethodChannel.MethodCallHandler {
    public final MainActivity activity;
    public final FlutterEngine flutterEngine;

    public ZendeskChannelHandler(MainActivity activity, FlutterEngine flutterEngine) {
        this.activity = activity;
        this.flutterEngine = flutterEngine;
    }

    @Override
    public final void onMethodCall(MethodCall call, MethodChannel.Result result) {
        int unreadCount;
        MainActivity activity = this.activity;
        FlutterEngine flutterEngine = this.flutterEngine;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(flutterEngine, "$flutterEngine");
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(result, "result");
        String method = call.method;
        if (Intrinsics.areEqual("initZendesk", method)) {
            String channelKey = call.argument("channelKey");
            if (channelKey == null) {
                channelKey = "";
            }
            String jwtArgument = call.argument("zendeskJWT");
            String zendeskJwt = jwtArgument != null ? jwtArgument : "";
            // The notification token may be empty without blocking initialization; it is carried
            // along unchanged and later passed to push setup.
            String tokenArgument = call.argument("notificationToken");
            String notificationToken = tokenArgument != null ? tokenArgument : "";
            // Zendesk is initialized only when both channel key and JWT are non-empty; a null
            // argument becomes "" and so also skips initialization, answering result with null.
            if (channelKey.length() > 0 && zendeskJwt.length() > 0) {
                Zendesk.Companion companion = Zendesk.Companion;
                Application application = activity.getApplication();
                Intrinsics.checkNotNullExpressionValue(application, "application");
                // initialize returns before setup finishes, which is why the method returns at
                // once; the JWT, the token and result travel inside the success callback.
                companion.initialize(application, channelKey, new ZendeskInitSuccessCallback(activity, flutterEngine, zendeskJwt, notificationToken, result), new ZendeskInitErrorCallback(activity, result), new DefaultMessagingFactory(null, null, 3, null));
                return;
            }
            result.success(null);
            return;
        }
        if (Intrinsics.areEqual("logoutZendesk", method)) {
            // Logout is attempted only when the activity has flagged both initialization and
            // login; otherwise the call returns without touching the SDK.
            if (activity.zendeskInitialized && activity.zendeskLoggedIn) {
                Zendesk.Companion.getInstance().logoutUser(new ZendeskLogoutSuccessCallback(activity, 10), new ZendeskLogoutErrorCallback(11));
                return;
            }
            return;
        }
        if (Intrinsics.areEqual("showZendeskMessaging", method)) {
            // The activity serves as the context that launches the messaging screen, and
            // getInstance is reached only after initialization has been flagged.
            if (activity.zendeskInitialized) {
                Zendesk.Companion.getInstance().getMessaging().showMessaging(activity);
                return;
            }
            return;
        }
        if (Intrinsics.areEqual("getZendeskUnreadMessageCount", method)) {
            // Any throwable from the SDK here is turned into a count of 0, so Dart always receives
            // an integer rather than an error.
            try {
                unreadCount = Zendesk.Companion.getInstance().getMessaging().getUnreadMessageCount();
            } catch (Throwable unused) {
                unreadCount = 0;
            }
            result.success(unreadCount);
            return;
        }
        // Any name not matched above other than displayZendeskNotification ends here as not
        // implemented.
        if (!Intrinsics.areEqual("displayZendeskNotification", method)) {
            result.notImplemented();
            return;
        }
        // remoteMessage is read as a string-to-string map of the push payload; a missing map ends
        // the call here.
        Map<String, String> map = call.argument("remoteMessage");
        if (map == null) {
            return;
        }
        // The SDK classifies the payload, and only pushes it marks as MESSAGING_SHOULD_DISPLAY are
        // shown, so pushes meant for other handlers are left untouched by this code.
        PushResponsibility responsibility = PushNotifications.shouldBeDisplayed(map);
        PushResponsibility pushResponsibility = PushResponsibility.MESSAGING_SHOULD_DISPLAY;
        if (responsibility == pushResponsibility) {
            PushNotifications.displayNotification(activity, map);
        }
    }
}
