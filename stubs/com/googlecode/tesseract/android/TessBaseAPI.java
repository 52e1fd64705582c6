// Stand-in for the OCR engine (com.googlecode.tesseract.android.TessBaseAPI): Maven Central's
// tess-two lacks the members called here (in-memory PDF output) and its native engine can't be
// had. init checks that the trained data of each language is there; recognition finds no text;
// the PDF calls only count pages and give an empty output buffer.
package com.googlecode.tesseract.android;

import android.graphics.Bitmap;

import com.googlecode.leptonica.android.Pix;

import java.io.File;

public class TessBaseAPI {

    public static final class PageSegMode {
        public static final int PSM_AUTO_OSD = 1;

        private PageSegMode() {
        }
    }

    public static final class PageIteratorLevel {
        public static final int RIL_PARA = 1;
        public static final int RIL_TEXTLINE = 2;
        public static final int RIL_WORD = 3;

        private PageIteratorLevel() {
        }
    }

    private int pageSegMode;
    private Pix image;

    /** True when datapath (the OCR data folder) holds "<lang>.traineddata" for each "+"-joined language. */
    public boolean init(String datapath, String language) {
        for (String lang : language.split("\\+")) {
            // Looks in datapath itself; tess-two looks in its tessdata subfolder.
            if (!new File(datapath, lang + ".traineddata").exists()) {
                return false;
            }
        }
        return true;
    }

    public int getPageSegMode() {
        return pageSegMode;
    }

    public void setPageSegMode(int mode) {
        pageSegMode = mode;
    }

    public void setImage(Bitmap bitmap) {
        image = new Pix(bitmap.getWidth(), bitmap.getHeight());
    }

    public String getUTF8Text() {
        // Always empty here; tess-two gives the text it recognised.
        return "";
    }

    public Pix getThresholdedImage() {
        return image;
    }

    public ResultIterator getResultIterator() {
        return new ResultIterator();
    }

    public boolean beginDocument(TessPdfRenderer renderer) {
        renderer.pageCount = 0;
        renderer.open = true;
        return true;
    }

    public boolean addPageToDocument(Pix imageToProcess, String imageToWrite, TessPdfRenderer renderer) {
        if (!renderer.open) {
            return false;
        }
        image = imageToProcess;
        renderer.pageCount++;
        return true;
    }

    public boolean addPageToDocument(Pix imageToProcess, Pix imageToWrite, TessPdfRenderer renderer) {
        return addPageToDocument(imageToProcess, (String) null, renderer);
    }

    public boolean endDocument(TessPdfRenderer renderer) {
        boolean wasOpen = renderer.open;
        renderer.open = false;
        return wasOpen;
    }

    public byte[] getOutputBuffer(TessPdfRenderer renderer) {
        return new byte[0];
    }

    public void end() {
        image = null;
    }
}
