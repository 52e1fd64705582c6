// Stand-in for a renamed image-compress plug-in class (not served): a method call and its reply.
package imagesave;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class ImageSaveHandler {
    public MethodCall call;
    public MethodChannel.Result result;

    public void reply(Object value) {
        result.success(value);
    }
}
