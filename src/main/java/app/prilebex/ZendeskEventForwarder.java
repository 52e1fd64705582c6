/*
 * Listens to Zendesk SDK events and forwards each change in the unread message count to Dart by
 * invoking unreadMessageCountChanged with the new count. Authentication failures and every other
 * event type are ignored.
 */
package app.prilebex;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodChannel;

import kotlin.jvm.internal.Intrinsics;

import zendesk.android.events.ZendeskEvent;
import zendesk.android.events.ZendeskEventListener;

public final class ZendeskEventForwarder implements ZendeskEventListener {
    public final FlutterEngine flutterEngine;

    public ZendeskEventForwarder(FlutterEngine flutterEngine) {
        this.flutterEngine = flutterEngine;
    }

    @Override
    public final void onEvent(ZendeskEvent event) {
        FlutterEngine flutterEngine = this.flutterEngine;
        Intrinsics.checkNotNullParameter(flutterEngine, "$flutterEngine");
        Intrinsics.checkNotNullParameter(event, "zendeskEvent");
        if (event instanceof ZendeskEvent.AuthenticationFailed) {
            return;
        }
        if (event instanceof ZendeskEvent.UnreadMessageCountChanged) {
            DartExecutor dartExecutor = flutterEngine.getDartExecutor();
            // A fresh channel over the engine's binary messenger is built for each event; the Dart
            // side must listen on this same channel name, and the count is boxed as an Integer for
            // the codec.
            new MethodChannel(dartExecutor.getBinaryMessenger(), "com.rydoo.zendesk").invokeMethod("unreadMessageCountChanged", Integer.valueOf(((ZendeskEvent.UnreadMessageCountChanged) event).getCurrentUnreadCount()));
        }
    }
}
