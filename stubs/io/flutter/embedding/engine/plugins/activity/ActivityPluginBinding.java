// Stand-in for the Flutter embedding (not served): the activity handed to an ActivityAware part.
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;

public interface ActivityPluginBinding {
    Activity getActivity();
}
