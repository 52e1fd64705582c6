package io.gallero.sdk.process.adapter

import com.google.gson.TypeAdapter
import io.gallero.sdk.process.ImageFilterTuneType
import java.io.IOException
import vb.a_2
import vb.b_2

class ImageFilterTuneTypeAdapter : TypeAdapter<ImageFilterTuneType>() {

    /**
     * The type is stored as its code, so a renamed enum constant still reads back as long as its
     * code is unchanged.
     */
    override fun read(reader: a_2): ImageFilterTuneType {
        val value = reader.V()
        return ImageFilterTuneType.getByCode(value)
    }

    @Throws(IOException::class)
    override fun write(out: b_2, imageFilterTuneType: ImageFilterTuneType) {
        out.L(imageFilterTuneType.code)
    }
}
