// Stand-in for the OCR engine's result iterator (com.googlecode.tesseract.android.ResultIterator):
// the stand-in engine finds no text, so there is no block to move to and none has text or a box.
package com.googlecode.tesseract.android;

public class ResultIterator {

    ResultIterator() {
    }

    public void begin() {
    }

    public boolean next(int level) {
        return false;
    }

    public String getUTF8Text(int level) {
        return null;
    }

    /**
     * Always empty here; tess-two gives four coordinates for a block.
     */
    public int[] getBoundingBox(int level) {
        return new int[0];
    }

    public float confidence(int level) {
        return 0f;
    }

    public void delete() {
    }
}
