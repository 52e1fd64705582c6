// Stand-in for a renamed library class (not served): an action waiting to run; null once it ran.
package scheduling;

public class DeferredAction {
    public Runnable action;
}
