/*
 * URI input; inputEncrypted makes SimpleComposer read files through its file processor.
 */
package io.gallero.sdk.docprocessing.compose

import android.net.Uri

data class PdfRendererUriInput(val uris: List<Uri>, val inputEncrypted: Boolean = false) : PdfRendererInput() {
    override val size: Int
        get() = uris.size
}
