// Stand-in for a renamed plug-in logger (not served): whether debug output is on.
package logging;

public class AppLog {
    public static boolean debugEnabled;
}
