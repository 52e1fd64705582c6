package io.gallero.sdk.util

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore

/**
 * File system paths of the Uris that the user picks.
 */
object FileChooserUtils {

    /**
     * The path of a file Uri, or of the file a content Uri's provider keeps it in.
     */
    @JvmStatic
    fun getPath(context: Context, uri: Uri): String {
        if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            // query can return null, and use closes the cursor even on the early return.
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { cursor ->
                val index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                // When the DATA column is missing or null, this falls through to the exception.
                if (index >= 0 && cursor.moveToFirst()) cursor.getString(index)?.let { return it }
            }
            throw IllegalArgumentException("No file path for $uri")
        }
        return uri.path ?: throw IllegalArgumentException("No file path for $uri")
    }
}
