// Stand-in for a renamed Firebase Performance build constant (not served): whether the default log
// source is forced.
package build;

public final class BuildFlags {
    public static boolean forceDefault;

    private BuildFlags() {
    }
}
