// Stand-in for the Firebase Core Flutter plug-in (not served): the renamed lambda body that a
// merged dispatch class calls.
package io.flutter.plugins.firebase.core;

import plugin.PluginResult;

public class FlutterFirebaseCorePlugin {
    public static void c(FlutterFirebaseCorePlugin plugin, PluginResult result) {
    }
}
