package io.gallero.sdk.util.thread

object MimeUtils {

    @JvmStatic
    fun getMimeByName(name: String): String {
        // The match is case-sensitive: only lowercase ".jpg" maps to JPEG. Any other name, even
        // ".jpeg", gives PDF.
        return if (name.endsWith(".jpg")) "image/jpeg"
        else "application/pdf"
    }
}
