/*
 * Gson adapter that stores an ImageFilterTuneType as its integer code and turns the code back into
 * a type through getByCode.
 */
package io.gallero.sdk.process.adapter

import com.google.gson.TypeAdapter
import io.gallero.sdk.process.ImageFilterTuneType
import java.io.IOException
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class ImageFilterTuneTypeAdapter : TypeAdapter<ImageFilterTuneType>() {

    override fun read(reader: JsonReader): ImageFilterTuneType {
        // The token must be a JSON number, otherwise nextInt throws; a JSON null is not handled
        // here.
        val value = reader.nextInt()
        return ImageFilterTuneType.getByCode(value)
    }

    @Throws(IOException::class)
    override fun write(out: JsonWriter, imageFilterTuneType: ImageFilterTuneType) {
        // Writes only the code, so read can restore the type from that code.
        out.value(imageFilterTuneType.code)
    }
}
