// Stand-in for the Firebase Messaging Flutter plug-in (not served): the renamed lambda body that a
// merged dispatch class calls.
package io.flutter.plugins.firebase.messaging;

import java.util.Map;

import plugin.PluginResult;

public class FlutterFirebaseMessagingPlugin {
    public static void q(Map<String, Object> message, PluginResult result) {
    }

    public static void a(PluginResult result) {
    }
}
