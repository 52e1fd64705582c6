package io.gallero.sdk.camera;

import android.graphics.Rect;
import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Receives the camera's preview frames. A handler returns true when it has handled the frame, and
 * the camera view then gives the frame to no further handler.
 */
public interface FrameHandler {

    boolean handleFrame(@NonNull Frame previewFrame);

    /**
     * One preview frame (NV21) with its size, its rotation to the display and the finder rectangle
     * in frame pixels, if a finder is shown.
     */
    final class Frame {
        @NonNull
        public final byte[] frame;
        public final int width;
        public final int height;
        /**
         * Degrees the frame is turned to show upright; width and height are the unturned frame
         * size.
         */
        public final int frameOrientation;
        /**
         * In pixels of the frame as turned by frameOrientation; null when no finder view is found.
         */
        @Nullable
        public final Rect finderRect;
        /**
         * CameraView always passes the whole frame, 0..1 on both axes.
         */
        @Nullable
        public final RectF visibleRect;
        /**
         * Pixel sizes read from the default finder threshold dimensions.
         */
        public final int finderInnerThreshold;
        public final int finderOuterThreshold;

        public Frame(@NonNull byte[] frame, int width, int height, int frameOrientation,
                     @Nullable Rect finderRect, @Nullable RectF visibleRect,
                     int finderInnerThreshold, int finderOuterThreshold) {
            this.frame = frame;
            this.width = width;
            this.height = height;
            this.frameOrientation = frameOrientation;
            this.finderRect = finderRect;
            this.visibleRect = visibleRect;
            this.finderInnerThreshold = finderInnerThreshold;
            this.finderOuterThreshold = finderOuterThreshold;
        }
    }
}
