// Stand-in for a renamed library class (not served): work in flight, cancelled through its future.
package pipeline;

import java.util.concurrent.Future;

public class PendingWork {
    public Future<?> future;
}
