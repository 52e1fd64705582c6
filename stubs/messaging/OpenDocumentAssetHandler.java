// Stand-in for a pdfx plug-in channel handler (not served): see PdfChannelHandler.
package messaging;

import documents.PdfApi;

public final class OpenDocumentAssetHandler extends PdfChannelHandler {
    public OpenDocumentAssetHandler(PdfApi api, int kind) {
        super(api, kind);
    }
}
