// Stand-in for the webview_flutter plug-in's instance manager (not served): the shrunk static lambda
// body a(manager) that a merged runnable calls; no web views live here for it to clean up.
package io.flutter.plugins.webviewflutter;

public class InstanceManager {
    public static void a(InstanceManager manager) {
    }
}
