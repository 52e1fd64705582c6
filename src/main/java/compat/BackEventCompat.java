/*
 * Copies the touch x, touch y, progress and swipe edge of a platform BackEvent into final fields,
 * reading each value through the shared BackEventHelper instance, and prints them in a braced
 * toString form.
 */
package compat;

import android.window.BackEvent;

public final class BackEventCompat {
    public final float touchX;
    public final float touchY;
    public final float progress;
    public final int swipeEdge;

    /**
     * All four values are read from the event before any field is assigned, and each is a
     * primitive copy, so the object keeps the values the event reported at construction.
     */
    public BackEventCompat(BackEvent backEvent) {
        BackEventHelper backEventHelper = BackEventHelper.instance;
        float readTouchX = backEventHelper.readTouchX(backEvent);
        float readTouchY = backEventHelper.readTouchY(backEvent);
        float readProgress = backEventHelper.readProgress(backEvent);
        int readSwipeEdge = backEventHelper.readSwipeEdge(backEvent);
        this.touchX = readTouchX;
        this.touchY = readTouchY;
        this.progress = readProgress;
        this.swipeEdge = readSwipeEdge;
    }

    /**
     * With touchX 1.0, touchY 2.0, progress 0.5 and swipeEdge 0, this yields
     * BackEventCompat{touchX=1.0, touchY=2.0, progress=0.5, swipeEdge=0}.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("BackEventCompat{touchX=");
        sb.append(this.touchX);
        sb.append(", touchY=");
        sb.append(this.touchY);
        sb.append(", progress=");
        sb.append(this.progress);
        sb.append(", swipeEdge=");
        sb.append(this.swipeEdge);
        sb.append('}');
        return sb.toString();
    }
}
