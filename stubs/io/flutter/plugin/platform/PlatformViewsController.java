// Stand-in for the Flutter embedding (not served): answers the Dart side's "create" and
// "dispose" on the "flutter/platform_views" channel with the factories that plug-ins registered.
package io.flutter.plugin.platform;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

/**
 * Unlike Flutter's controller, which also handles resize, touch and other view methods and
 * composes each view into Flutter's own view, this stub answers only "create" and "dispose". On
 * create it adds each view to the activity at full size.
 */
public class PlatformViewsController {
    private final Map<String, PlatformViewFactory> factories = new HashMap<>();
    private final Map<Integer, PlatformView> views = new HashMap<>();

    public PlatformViewsController(Context context, BinaryMessenger messenger) {
        new MethodChannel(messenger, "flutter/platform_views").setMethodCallHandler((call, result) -> {
            Integer id = call.argument("id");
            if ("create".equals(call.method)) {
                PlatformViewFactory factory = factories.get((String) call.argument("viewType"));
                if (factory == null || views.containsKey(id)) {
                    result.error("error", "Cannot create the platform view " + id, null);
                    return;
                }
                PlatformView view = factory.create(context, id, call.argument("params"));
                views.put(id, view);
                // The view is shown in the activity, as Flutter shows it inside its own view.
                if (context instanceof Activity) {
                    ((Activity) context).addContentView(view.getView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
                result.success(id);
            } else if ("dispose".equals(call.method)) {
                PlatformView view = views.remove(id);
                if (view != null) {
                    if (view.getView().getParent() instanceof ViewGroup) {
                        ((ViewGroup) view.getView().getParent()).removeView(view.getView());
                    }
                    view.dispose();
                }
                result.success(null);
            } else {
                result.notImplemented();
            }
        });
    }

    public PlatformViewRegistry getRegistry() {
        return (viewTypeId, factory) -> factories.putIfAbsent(viewTypeId, factory) == null;
    }

    public View getPlatformViewById(int viewId) {
        PlatformView view = views.get(viewId);
        return view == null ? null : view.getView();
    }
}
