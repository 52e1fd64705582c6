// Stand-in for the OCR engine's PDF renderer (com.googlecode.tesseract.android.TessPdfRenderer):
// counts the pages added between beginDocument and endDocument; it writes no PDF.
package com.googlecode.tesseract.android;

public class TessPdfRenderer {
    int pageCount;
    boolean open;

    /** Keeps the PDF in memory, read back through TessBaseAPI.getOutputBuffer. */
    public TessPdfRenderer(TessBaseAPI baseApi) {
        this(baseApi, null);
    }

    /** Writes the PDF to outputBase + ".pdf". */
    public TessPdfRenderer(TessBaseAPI baseApi, String outputBase) {
    }

    /**
     * Only stops the count; tess-two's renderer frees its native object.
     */
    public void recycle() {
        open = false;
    }
}
