// Stand-in for the Flutter embedding (not served): what an ActivityAware part is handed when it
// joins an activity.
package io.flutter.embedding.engine.plugins.activity;

public interface ActivityPluginBinding {
}
