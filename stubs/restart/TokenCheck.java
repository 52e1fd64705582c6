// Stand-in for a renamed androidx.core class (not served): hands the relaunch token to the check.
package restart;

public final class TokenCheck implements Runnable {
    public TokenCheck(ActivityRestarter.LifecycleCheck check, Object token) {
    }

    @Override
    public void run() {
    }
}
