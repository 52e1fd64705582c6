// Stand-in for a renamed image-compress plug-in class (not served): a method call and its reply.
package imagesave;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class ImageSaveHandler {
    public final MethodCall call;
    public final MethodChannel.Result result;

    public ImageSaveHandler(MethodCall call, MethodChannel.Result result) {
        this.call = call;
        this.result = result;
    }

    public void reply(Object value) {
        result.success(value);
    }
}
