// Stand-in for a renamed Flutter plug-in helper (not served): the result a plug-in task completes.
package plugin;

public class PluginResult {
}
