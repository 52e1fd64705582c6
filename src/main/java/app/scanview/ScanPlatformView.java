/*
 * Embeds a DocumentScanView in Flutter and bridges it to Dart. The constructor builds the view,
 * opens a MethodChannel named "rydooscanbot" and registers this object as the channel handler and
 * as the view's callback. Commands arrive through onMethodCall, and view reports go back over the
 * same channel. Activity attachment, reattachment and the resumeCamera command start the camera,
 * while either kind of detachment and dispose pause it.
 */
package app.scanview;

import android.content.Context;
import android.view.View;

import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import app.scan.DocumentScanView;
import app.scan.ScanCoroutine;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class ScanPlatformView
    implements PlatformView,
        MethodChannel.MethodCallHandler,
        ActivityAware,
        DocumentScanView.ScanCallback {

  /**
   * Created once per platform view and returned by getView; every command and lifecycle event acts
   * on it.
   */
  public DocumentScanView scanner;

  public MethodChannel channel;

  public ScanPlatformView(Context context, BinaryMessenger messenger) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(messenger, "messenger");
    scanner = new DocumentScanView(context);
    channel = new MethodChannel(messenger, "rydooscanbot");
    // Registering here routes every call that Dart sends on "rydooscanbot" through this messenger
    // to onMethodCall.
    channel.setMethodCallHandler(this);
    scanner.setCallBack(this);
  }

  @Override
  public View getView() {
    return scanner;
  }

  @Override
  public void dispose() {
    scanner.cameraView.onPause();
  }

  @Override
  public void onMethodCall(MethodCall methodCall, MethodChannel.Result result) {
    boolean enabled;
    Intrinsics.checkNotNullParameter(methodCall, "methodCall");
    Intrinsics.checkNotNullParameter(result, "result");
    // A null method name skips the switch and ends in notImplemented, like any unmatched name.
    String method = methodCall.method;
    if (method != null) {
      switch (method) {
        case "resumeCamera":
          startCamera();
          result.success(null);
          return;
        case "toggleAutoCapture":
          // A missing or null argument turns auto capture off instead of failing.
          Boolean autoCapture = methodCall.arguments();
          if (autoCapture != null) {
            enabled = autoCapture;
          } else {
            enabled = false;
          }
          DocumentScanView captureView = scanner;
          // The view is updated only when the value changes, so repeating the same value does
          // nothing.
          if (captureView.scanEnabled != enabled) {
            captureView.scanEnabled = enabled;
            captureView.updateViewState();
          }
          result.success(null);
          return;
        case "takePhoto":
          DocumentScanView photoView = scanner;
          // The capture runs as a coroutine on the main dispatcher in GlobalScope. Success is
          // therefore reported as soon as the coroutine is launched, before any photo exists, and
          // the work is not tied to this view's lifetime.
          BuildersKt.launch(
              GlobalScope.INSTANCE,
              Dispatchers.getMain(),
              CoroutineStart.DEFAULT,
              new ScanCoroutine(photoView));
          result.success(null);
          return;
        case "toggleAutoCrop":
          // Uses the same null-to-false rule and change check as auto capture, applied here to
          // cropping.
          Boolean autoCrop = methodCall.arguments();
          if (autoCrop != null) {
            enabled = autoCrop;
          } else {
            enabled = false;
          }
          DocumentScanView cropView = scanner;
          if (cropView.cropEnabled != enabled) {
            cropView.cropEnabled = enabled;
            cropView.updateViewState();
          }
          result.success(null);
          return;
        case "toggleFlash":
          DocumentScanView flashView = scanner;
          Boolean flash = methodCall.arguments();
          if (flash != null) {
            enabled = flash.booleanValue();
          } else {
            enabled = false;
          }
          // Unlike the two toggles above, flash is applied on every call without comparing against
          // a previous value.
          flashView.cameraView.useFlash(enabled);
          result.success(null);
          return;
        case "translations":
          DocumentScanView translationsView = scanner;
          HashMap translations = methodCall.arguments();
          translationsView.setTranslations(
              translations == null ? new HashMap<>() : translations);
          result.success(null);
          return;
        case "saveToGallery":
          DocumentScanView galleryView = scanner;
          Boolean saveToGallery = methodCall.arguments();
          if (saveToGallery != null) {
            enabled = saveToGallery.booleanValue();
          } else {
            enabled = false;
          }
          galleryView.setSaveToGallery(enabled);
          result.success(null);
          return;
        default:
          break;
      }
    }
    result.notImplemented();
  }

  @Override
  public void onAttachedToActivity(ActivityPluginBinding binding) {
    Intrinsics.checkNotNullParameter(binding, "binding");
    startCamera();
  }

  @Override
  public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
    Intrinsics.checkNotNullParameter(binding, "binding");
    startCamera();
  }

  /**
   * Runs continuous focus, preview start and resume in that order. Attach, reattach and the
   * resumeCamera command all share this path.
   */
  public final void startCamera() {
    scanner.cameraView.continuousFocus();
    scanner.cameraView.startPreview();
    scanner.cameraView.onResume();
  }

  @Override
  public void onDetachedFromActivity() {
    scanner.cameraView.onPause();
  }

  @Override
  public void onDetachedFromActivityForConfigChanges() {
    scanner.cameraView.onPause();
  }

  @Override
  public void onFlutterViewAttached(View flutterView) {
    // These four hooks only delegate to the PlatformView default implementations.
    PlatformView.super.onFlutterViewAttached(flutterView);
  }

  @Override
  public void onFlutterViewDetached() {
    PlatformView.super.onFlutterViewDetached();
  }

  @Override
  public void onInputConnectionLocked() {
    PlatformView.super.onInputConnectionLocked();
  }

  @Override
  public void onInputConnectionUnlocked() {
    PlatformView.super.onInputConnectionUnlocked();
  }

  @Override
  public void onTranslationsChanged(HashMap<String, String> hashMap) {
    // Forwards whatever map the scan view reports to Dart as a "callback-native" call on the same
    // channel, without a result callback.
    channel.invokeMethod("callback-native", hashMap);
  }
}
