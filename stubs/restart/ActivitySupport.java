// Stand-in for a renamed androidx.core class (not served): flags that go with an activity restart.
package restart;

public final class ActivitySupport {
    public static int flags;

    private ActivitySupport() {
    }
}
