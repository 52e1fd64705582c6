package app.core;

import android.view.Surface;

/**
 * The outcome of a surface request: a result code and the surface it concerns (may be null).
 */
public final class ResultEvent {
    public final int resultCode;
    /**
     * The class checks nothing here, so test surface for null before use.
     */
    public final Surface surface;

    public ResultEvent(int resultCode, Surface surface) {
        this.resultCode = resultCode;
        this.surface = surface;
    }
}
