/*
 * Creates a new ScanPlatformView for each Flutter request. It ignores viewId and the creation
 * arguments and hands every view the one messenger given at construction.
 */
package app.scanview;

import android.content.Context;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

import kotlin.jvm.internal.Intrinsics;

public final class ScanViewFactory extends PlatformViewFactory {

    public BinaryMessenger messenger;

    public ScanViewFactory(BinaryMessenger messenger) {
        // StandardMessageCodec decodes any creation arguments Dart sends, although create discards
        // them.
        super(StandardMessageCodec.INSTANCE);
        this.messenger = messenger;
    }

    @Override
    public final PlatformView create(Context context, int viewId, Object args) {
        Intrinsics.checkNotNull(context);
        BinaryMessenger messenger = this.messenger;
        return new ScanPlatformView(context, messenger);
    }
}
