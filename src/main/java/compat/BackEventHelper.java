/*
 * Wraps each BackEvent getter, and its four-argument constructor, in a one-line method. Callers
 * reach these through the single static instance.
 */
package compat;

import android.window.BackEvent;

public final class BackEventHelper {
    public static final BackEventHelper instance = new BackEventHelper();

    public final float readProgress(BackEvent backEvent) {
        return backEvent.getProgress();
    }

    public final int readSwipeEdge(BackEvent backEvent) {
        return backEvent.getSwipeEdge();
    }

    public final float readTouchX(BackEvent backEvent) {
        return backEvent.getTouchX();
    }

    public final float readTouchY(BackEvent backEvent) {
        return backEvent.getTouchY();
    }

    /**
     * Arguments pass to BackEvent in the same order the read methods return them, so the read
     * values can rebuild an equivalent event.
     */
    public final BackEvent createBackEvent(float touchX, float touchY, float progress, int swipeEdge) {
        return new BackEvent(touchX, touchY, progress, swipeEdge);
    }
}
