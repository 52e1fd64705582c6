package app.scan

import android.content.Context
import android.graphics.Bitmap
import android.provider.MediaStore

import kotlinx.coroutines.CoroutineScope

/**
 * Before API 29: inserts the page into the media store's images, named by the capture's file
 * name. A null bitmap saves nothing.
 */
class SaveImageTask(
    private val filename: String,
    private val bitmap: Bitmap?,
    private val context: Context
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (bitmap != null) {
            // The null argument saves the image without a description; the returned location is
            // not kept.
            MediaStore.Images.Media.insertImage(context.contentResolver, bitmap, filename, null)
        }
    }
}
