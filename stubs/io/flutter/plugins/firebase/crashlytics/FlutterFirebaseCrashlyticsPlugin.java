// Stand-in for the Firebase Crashlytics Flutter plug-in (not served): the renamed lambda body that
// a merged dispatch class calls.
package io.flutter.plugins.firebase.crashlytics;

import plugin.PluginResult;

public class FlutterFirebaseCrashlyticsPlugin {
    public static void g(FlutterFirebaseCrashlyticsPlugin plugin, PluginResult result) {
    }
}
