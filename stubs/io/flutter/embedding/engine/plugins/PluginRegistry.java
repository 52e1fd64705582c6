// Stand-in for the Flutter embedding (not served): the plug-ins added to an engine.
package io.flutter.embedding.engine.plugins;

public interface PluginRegistry {
    void add(FlutterPlugin plugin);
}
