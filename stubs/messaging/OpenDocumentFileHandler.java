// Stand-in for a pdfx plug-in channel handler (not served): see PdfChannelHandler.
package messaging;

import documents.PdfApi;

public final class OpenDocumentFileHandler extends PdfChannelHandler {
    public OpenDocumentFileHandler(PdfApi api, int kind) {
        super(api, kind);
    }
}
