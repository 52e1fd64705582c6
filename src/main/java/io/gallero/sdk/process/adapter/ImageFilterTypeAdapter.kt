/*
 * Gson adapter that stores an ImageFilterType as its integer code and maps the code back through
 * getByCode when reading.
 */
package io.gallero.sdk.process.adapter

import com.google.gson.TypeAdapter
import io.gallero.sdk.process.ImageFilterType
import java.io.IOException
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class ImageFilterTypeAdapter : TypeAdapter<ImageFilterType>() {

    override fun read(reader: JsonReader): ImageFilterType {
        // A non-numeric token, including JSON null, makes nextInt throw.
        val value = reader.nextInt()
        return ImageFilterType.getByCode(value)
    }

    @Throws(IOException::class)
    override fun write(out: JsonWriter, imageFilterType: ImageFilterType) {
        out.value(imageFilterType.code)
    }
}
