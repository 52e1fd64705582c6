// Stand-in for a shrinker-renamed camera library class (not served): the executor that runs each
// task at once, on the calling thread.
package a2;

import java.util.concurrent.Executor;

public final class b_2 {
    private b_2() {
    }

    public static Executor i() {
        return Runnable::run;
    }
}
