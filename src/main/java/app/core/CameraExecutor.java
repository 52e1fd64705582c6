/*
 * Runs submitted camera work on a thread pool whose size follows the number of entries in a
 * configuration's list. Both execute and updatePoolSize take the same lock to read or replace the
 * pool, so a submission never reaches a pool that is being swapped out. All threads come from the
 * shared CameraThreadFactory.
 */
package app.core;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * An {@link Executor} that will schedule camera-related work.
 */
public final class CameraExecutor implements Executor {

    public static final CameraThreadFactory threadFactory = new CameraThreadFactory();

    public final Object lock = new Object();

    /**
     * One core thread, one maximum thread and an unbounded queue, so tasks run one at a time in
     * submission order until updatePoolSize widens the pool.
     */
    public ThreadPoolExecutor executor =
            new ThreadPoolExecutor(
                    1,
                    1,
                    0L,
                    TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), threadFactory);

    public final void updatePoolSize(f0.i_2 config) {
        config.getClass();
        ThreadPoolExecutor currentExecutor;
        synchronized (lock) {
            // Recreate the pool if it has been shut down.
            if (executor.isShutdown()) {
                executor =
                        new ThreadPoolExecutor(
                                1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(),
                                threadFactory);
            }
            currentExecutor = executor;
        }

        // A list of three entries gives a size of 3, and an empty list still gives 1.
        int size = Math.max(1, config.a().size());
        // When the pool grows, raising the maximum before the core size keeps the core size from
        // ever exceeding the maximum.
        currentExecutor.setMaximumPoolSize(size);
        currentExecutor.setCorePoolSize(size);
    }

    @Override
    public void execute(Runnable runnable) {

        runnable.getClass();
        synchronized (lock) {
            executor.execute(runnable);
        }
    }
}
