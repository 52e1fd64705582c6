package app.prilebex;

import android.content.Context;
import android.provider.Settings;

import com.rydoo.mobile.MainActivity;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import me.h_2;

/**
 * Answers the Flutter method "isAutoDateTimeEnabled" with whether the device takes its time from
 * the network; any other method name gets notImplemented.
 */
public final class AutoDateTimeChannelHandler implements MethodChannel.MethodCallHandler {
   public final MainActivity activity;

   public AutoDateTimeChannelHandler(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onMethodCall(MethodCall call, MethodChannel.Result result) {
      Context context = this.activity;
      int requestCode = MainActivity.requestCode;
      h_2.f(context, "this$0");
      h_2.f(call, "call");
      h_2.f(result, "result");
      if (h_2.a(call.method, "isAutoDateTimeEnabled")) {
         // A missing "auto_time" setting falls back to 0 and so reports false; only the value 1
         // counts as enabled.
         boolean isEnabled = Settings.Global.getInt(context.getContentResolver(), "auto_time", 0) == 1;
         result.success(isEnabled);
      } else {
         result.notImplemented();
      }
   }
}
