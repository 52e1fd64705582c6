package io.gallero.sdk.process.adapter

import com.google.gson.TypeAdapter
import io.gallero.sdk.process.ImageFilterType
import java.io.IOException
import vb.a_2
import vb.b_2

/**
 * The filter is written by code, not by enum name; read maps the code back through getByCode.
 */
class ImageFilterTypeAdapter : TypeAdapter<ImageFilterType>() {

    override fun read(reader: a_2): ImageFilterType {
        val value = reader.V()
        return ImageFilterType.getByCode(value)
    }

    @Throws(IOException::class)
    override fun write(out: b_2, imageFilterType: ImageFilterType) {
        out.L(imageFilterType.code)
    }
}
