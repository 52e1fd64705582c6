/*
 * Creates plain threads named "CameraX-core_camera_" followed by a per-factory number that starts
 * at 0.
 */
package app.core;

import java.util.Locale;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class CameraThreadFactory implements ThreadFactory {
    public final AtomicInteger threadCounter = new AtomicInteger(0);

    @Override
    public Thread newThread(Runnable runnable) {
        Thread newThread = new Thread(runnable);
        newThread.setName(
                String.format(Locale.US, "CameraX-core_camera_%d", threadCounter.getAndIncrement()));
        return newThread;
    }
}
