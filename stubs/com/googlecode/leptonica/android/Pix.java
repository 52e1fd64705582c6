// Stand-in for the Leptonica image of the OCR engine (com.googlecode.leptonica.android.Pix), whose
// native library can't be had: it keeps the size of the image it was read from.
package com.googlecode.leptonica.android;

public class Pix {
    private final int width;
    private final int height;

    public Pix(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Does nothing here; Leptonica's Pix frees its native image.
     */
    public void recycle() {
    }
}
