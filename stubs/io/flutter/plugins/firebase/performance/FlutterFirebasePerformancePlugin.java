// Stand-in for the Firebase Performance Flutter plug-in (not served): the renamed lambda body
// that a merged dispatch class calls.
package io.flutter.plugins.firebase.performance;

import io.flutter.plugin.common.MethodCall;

import plugin.PluginResult;

public class FlutterFirebasePerformancePlugin {
    public static void c(MethodCall call, PluginResult result) {
    }
}
