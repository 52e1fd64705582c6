// Stand-in for a pdfx plug-in channel handler (not served): see PdfChannelHandler.
package messaging;

import documents.PdfApi;

public final class CloseDocumentHandler extends PdfChannelHandler {
    public CloseDocumentHandler(PdfApi api, int kind) {
        super(api, kind);
    }
}
