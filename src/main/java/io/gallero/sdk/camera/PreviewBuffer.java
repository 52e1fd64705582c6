package io.gallero.sdk.camera;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Hands preview frames to the frame handlers on one background thread, in the order they were
 * added, until one handles the frame. A frame arriving while the previous one is still being
 * handled is dropped.
 */
public class PreviewBuffer {

    /**
     * LinkedHashSet keeps handlers in the order they were added and ignores adding the same
     * handler twice.
     */
    private final Set<FrameHandler> frameHandlers = new LinkedHashSet<>();
    /**
     * This stays true from a successful offer until the run ends, so no more than one frame is
     * ever queued or running.
     */
    private final AtomicBoolean busy = new AtomicBoolean(false);
    private final ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "GalleroPreviewFrames");
            // A daemon thread does not keep the process from exiting.
            thread.setDaemon(true);
            return thread;
        }
    });

    public void addFrameHandler(FrameHandler frameHandler) {
        synchronized (frameHandlers) {
            frameHandlers.add(frameHandler);
        }
    }

    public void removeFrameHandler(FrameHandler frameHandler) {
        synchronized (frameHandlers) {
            frameHandlers.remove(frameHandler);
        }
    }

    /**
     * The attached handler of exactly this class, or null.
     */
    @Nullable
    @SuppressWarnings("unchecked")
    public <T extends FrameHandler> T getAttachedFrameHandler(Class<T> clazz) {
        synchronized (frameHandlers) {
            for (FrameHandler handler : frameHandlers) {
                // Only this exact class matches, not a subclass of it.
                if (handler.getClass() == clazz) {
                    return (T) handler;
                }
            }
        }
        return null;
    }

    /**
     * Returns false when the frame was dropped (no handlers, or still busy with the last one).
     */
    public boolean offer(final FrameHandler.Frame frame) {
        final List<FrameHandler> handlers;
        synchronized (frameHandlers) {
            // Copy under the lock so that handlers can be added or removed while the background
            // thread walks this list.
            handlers = new ArrayList<>(frameHandlers);
        }
        // The empty check comes first, so the busy flag is not taken when there is nothing to run.
        if (handlers.isEmpty() || !busy.compareAndSet(false, true)) {
            return false;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    for (FrameHandler handler : handlers) {
                        if (handler.handleFrame(frame)) {
                            break;
                        }
                    }
                } finally {
                    // Clearing the flag in finally means a throwing handler cannot block every
                    // later frame.
                    busy.set(false);
                }
            }
        });
        return true;
    }
}
