/*
 * Flutter plugin entry point. On engine attachment it registers a ScanViewFactory under the view
 * type "rydooscanbot" so Dart can embed the native scan view. Detaching only checks its argument.
 */
package app.scanview;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.platform.PlatformViewRegistry;

import kotlin.jvm.internal.Intrinsics;

public final class GalleroPlugin implements FlutterPlugin {

    @Override
    public void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
        Intrinsics.checkNotNullParameter(flutterPluginBinding, "flutterPluginBinding");
        PlatformViewRegistry registry = flutterPluginBinding.getPlatformViewRegistry();
        BinaryMessenger messenger = flutterPluginBinding.getBinaryMessenger();
        Intrinsics.checkNotNullExpressionValue(messenger, "flutterPluginBinding.binaryMessenger");
        // The factory keeps the engine's messenger so that each view it creates can open its own
        // method channel.
        registry.registerViewFactory("rydooscanbot", new ScanViewFactory(messenger));
    }

    @Override
    public void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "binding");
    }
}
