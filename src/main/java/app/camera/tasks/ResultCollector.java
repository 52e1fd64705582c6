/*
 * Adds one entry per callback to the caller's list. A CallbackHolder contributes its stored
 * callback, while any callback that is not composite is wrapped in a new CallbackAdapter first.
 */
package app.camera.tasks;

import java.util.ArrayList;

import capture.CaptureCallback;
import capture.CompositeCallback;

public final class ResultCollector {
    public static void collect(CaptureCallback result, ArrayList results) {
        if (result instanceof CompositeCallback) {
            ((CompositeCallback) result).getClass();
            throw null;
        } else if (result instanceof CallbackHolder) {
            CallbackHolder success = (CallbackHolder) result;
            results.add(success.callback);
        } else {
            //noinspection unchecked
            results.add(new CallbackAdapter(result));
        }
    }
}
