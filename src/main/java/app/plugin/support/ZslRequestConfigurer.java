/*
 * Reports the zero-shutter-lag request setting through the callback, but only when the registry
 * has a ZslSupport entry: code 0 reports TRUE, code 1 reports FALSE, and any other code leaves the
 * callback uncalled.
 */
package app.plugin.support;

import android.annotation.SuppressLint;
import android.hardware.camera2.CaptureRequest;

import compat.ComponentRegistry;
import compat.ZslSupport;

import capture.CaptureConfig.ResultCallback;

public final class ZslRequestConfigurer {
    @SuppressLint("NewApi")
    public static void configureZsl(int i, ResultCallback resultCallback) {
        if (((ZslSupport) ComponentRegistry.get(ZslSupport.class)) == null) {
            return;
        }

        if (i != 0) {
            if (i != 1) {
                return;
            }
            resultCallback.onResult(CaptureRequest.CONTROL_ENABLE_ZSL, Boolean.FALSE);
        } else {
            resultCallback.onResult(CaptureRequest.CONTROL_ENABLE_ZSL, Boolean.TRUE);
        }
    }
}
