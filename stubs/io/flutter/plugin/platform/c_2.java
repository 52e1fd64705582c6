// Stand-in for the Flutter embedding (not served): PlatformView's default methods under the
// shrinker's name, which do nothing.
package io.flutter.plugin.platform;

import android.view.View;

public final class c_2 {
    private c_2() {
    }

    public static void a(PlatformView view, View flutterView) {
    }

    public static void b(PlatformView view) {
    }

    public static void c(PlatformView view) {
    }

    public static void d(PlatformView view) {
    }
}
