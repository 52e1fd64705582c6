// Stand-in for a renamed androidx.core class (not served): hands the relaunch token to the check.
package restart;

public final class TokenCheck implements Runnable {
    private final ActivityRestarter.LifecycleCheck check;
    private final Object token;

    public TokenCheck(ActivityRestarter.LifecycleCheck check, Object token) {
        this.check = check;
        this.token = token;
    }

    @Override
    public void run() {
        check.token = token;
    }
}
