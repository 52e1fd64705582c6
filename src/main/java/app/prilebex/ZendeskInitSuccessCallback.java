/*
 * Runs once the Zendesk SDK has initialized. It registers the event forwarder, flags the activity
 * as initialized, starts logging the user in with the JWT, passes on the push token and icon, and
 * then answers the pending Flutter call with true. The activity, engine, JWT, token and result it
 * holds are the values captured when initZendesk was handled, so the reply reaches that original
 * caller.
 */
package app.prilebex;

import android.util.Log;

import com.rydoo.mobile.MainActivity;
import com.rydoo.mobile.R;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

import kotlin.jvm.internal.Intrinsics;

import app.camera.tasks.ZendeskLoginSuccessCallback;
import app.camera.tasks.MessageHandler;

import zendesk.android.SuccessCallback;
import zendesk.android.Zendesk;
import zendesk.messaging.android.push.PushNotifications;

public final class ZendeskInitSuccessCallback implements SuccessCallback {
    public final MainActivity activity;
    public final FlutterEngine flutterEngine;
    public final String jwt;
    public final String notificationToken;
    public final MethodChannel.Result result;

    public ZendeskInitSuccessCallback(MainActivity activity, FlutterEngine flutterEngine, String jwt, String notificationToken, MethodChannel.Result result) {
        this.activity = activity;
        this.flutterEngine = flutterEngine;
        this.jwt = jwt;
        this.notificationToken = notificationToken;
        this.result = result;
    }

    @Override
    public final void onSuccess(Object obj) {
        MainActivity activity = this.activity;
        FlutterEngine flutterEngine = this.flutterEngine;
        String jwt = this.jwt;
        String notificationToken = this.notificationToken;
        MethodChannel.Result result = this.result;
        // The SDK delivers the initialized instance as an Object; it is cast and null-checked, but
        // the code below reaches the SDK through Zendesk.Companion.getInstance() instead.
        Zendesk zendesk = (Zendesk) obj;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(flutterEngine, "$flutterEngine");
        Intrinsics.checkNotNullParameter(jwt, "$zendeskJWT");
        Intrinsics.checkNotNullParameter(notificationToken, "$notificationToken");
        Intrinsics.checkNotNullParameter(result, "$result");
        Intrinsics.checkNotNullParameter(zendesk, "it");
        Log.i("Zendesk", "Initialization successful");
        ZendeskEventForwarder zendeskEventForwarder = new ZendeskEventForwarder(flutterEngine);
        Zendesk.Companion companion = Zendesk.Companion;
        // Registering the forwarder before login means unread count changes reach Dart from this
        // point on.
        companion.getInstance().addEventListener(zendeskEventForwarder);
        // This flag is what lets logoutZendesk and showZendeskMessaging in ZendeskChannelHandler
        // call the SDK, and it is set before the login below completes.
        activity.zendeskInitialized = true;
        // loginUser is asynchronous; the reply below does not wait for its callbacks.
        companion.getInstance().loginUser(jwt, new ZendeskLoginSuccessCallback(activity, 13), new MessageHandler(activity, 6));
        PushNotifications.updatePushNotificationToken(notificationToken);
        PushNotifications.setNotificationSmallIconId(R.drawable.zuia_ic_messaging);
        // TRUE reports only that initialization succeeded; the outcome of the login started above
        // is not part of this reply.
        result.success(Boolean.TRUE);
    }
}
