// Stand-in for androidx.core's Uri extensions (core-ktx, not served from Maven Central):
// File.toUri(), which GalleroPDFRenderer calls.
package androidx.core.net

import android.net.Uri
import java.io.File

fun File.toUri(): Uri = Uri.fromFile(this)
