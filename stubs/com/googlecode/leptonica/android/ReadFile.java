// Stand-in for the Leptonica reader of the OCR engine (com.googlecode.leptonica.android.ReadFile):
// a bitmap becomes a Pix of the same size; null for no bitmap.
package com.googlecode.leptonica.android;

import android.graphics.Bitmap;

public final class ReadFile {
    private ReadFile() {
    }

    public static Pix readBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // Only the size is kept; Leptonica's reader copies the pixels too.
        return new Pix(bitmap.getWidth(), bitmap.getHeight());
    }
}
