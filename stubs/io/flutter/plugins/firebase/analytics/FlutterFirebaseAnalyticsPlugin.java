// Stand-in for the Firebase Analytics Flutter plug-in (not served): the renamed lambda bodies
// that merged dispatch classes call.
package io.flutter.plugins.firebase.analytics;

import java.util.Map;

import g7.h_2;

import plugin.PluginResult;

public class FlutterFirebaseAnalyticsPlugin {
    public static void d(FlutterFirebaseAnalyticsPlugin plugin, Map arguments, h_2 completion) {
    }

    public static void i(FlutterFirebaseAnalyticsPlugin plugin, PluginResult result) {
    }
}
