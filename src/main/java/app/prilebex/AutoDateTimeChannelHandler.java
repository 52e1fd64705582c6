/*
 * Answers a Flutter method channel call asking whether Android's automatic date and time setting
 * is on, and reports every other method as not implemented.
 */
package app.prilebex;

import android.content.Context;
import android.provider.Settings;

import com.rydoo.mobile.MainActivity;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import kotlin.jvm.internal.Intrinsics;

public final class AutoDateTimeChannelHandler implements MethodChannel.MethodCallHandler {
   public final MainActivity activity;

   public AutoDateTimeChannelHandler(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onMethodCall(MethodCall call, MethodChannel.Result result) {
      Context context = this.activity;
      Intrinsics.checkNotNullParameter(context, "this$0");
      Intrinsics.checkNotNullParameter(call, "call");
      Intrinsics.checkNotNullParameter(result, "result");
      if (Intrinsics.areEqual(call.method, "isAutoDateTimeEnabled")) {
         // A missing setting reads as the default 0, so only a stored value of exactly 1 gives
         // true.
         boolean isEnabled = Settings.Global.getInt(context.getContentResolver(), Settings.Global.AUTO_TIME, 0) == 1;
         result.success(isEnabled);
      } else {
         result.notImplemented();
      }
   }
}
