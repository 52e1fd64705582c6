// Stand-in for the pdfx plug-in's host API (not served): only named as the type its channel handlers
// are made with; no PDF engine stands behind it here.
package documents;

public interface PdfApi {
}
