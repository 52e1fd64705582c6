/*
 * Wires the Flutter engine to native code: after the default engine setup, it adds the scanning
 * plugin and binds three named method channels. Each channel handler gets this activity, and the
 * Zendesk handler also gets the engine.
 */
package com.rydoo.mobile;

import app.prilebex.AutoDateTimeChannelHandler;
import app.prilebex.GalleroMethodHandler;
import app.prilebex.ZendeskChannelHandler;
import app.scanview.GalleroPlugin;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

/**
 * The app's single activity: its engine setup registers the native method channels that the Dart
 * side calls.
 */
public class MainActivity extends FlutterActivity {
    /**
     * Starts false by Java default and is not set anywhere in this class.
     */
    public boolean zendeskInitialized;
    /**
     * ZendeskLoginSuccessCallback sets this to true and ZendeskLogoutSuccessCallback sets it back
     * to false; it is public so those callbacks can write it directly.
     */
    public boolean zendeskLoggedIn;

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);
        flutterEngine.getPlugins().add(new GalleroPlugin());
        // All three channels share this messenger, and each channel name must match the one the
        // Dart side uses, or its calls find no handler.
        BinaryMessenger messenger = flutterEngine.getDartExecutor().getBinaryMessenger();
        new MethodChannel(messenger, "com.rydoo.autodatetime").setMethodCallHandler(new AutoDateTimeChannelHandler(this));
        new MethodChannel(messenger, "com.rydoo.gallero").setMethodCallHandler(new GalleroMethodHandler(this));
        new MethodChannel(messenger, "com.rydoo.zendesk").setMethodCallHandler(new ZendeskChannelHandler(this, flutterEngine));
    }
}
