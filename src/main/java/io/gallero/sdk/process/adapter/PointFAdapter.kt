/*
 * Gson adapter that stores a PointF as a two-element JSON array [x, y] and reads the same form
 * back.
 */
package io.gallero.sdk.process.adapter

import android.graphics.PointF
import com.google.gson.TypeAdapter
import java.io.IOException
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class PointFAdapter : TypeAdapter<PointF>() {
    override fun read(reader: JsonReader): PointF {
        reader.beginArray()
        // Values are read as doubles and narrowed to float. endArray throws if the array holds
        // more than two elements.
        val point = PointF(reader.nextDouble().toFloat(), reader.nextDouble().toFloat())
        reader.endArray()
        return point
    }

    @Throws(IOException::class)
    override fun write(out: JsonWriter, point: PointF) {
        // Floats are widened to double, so 0.1f is written as 0.10000000149011612.
        out.beginArray()
            .value(point.x.toDouble())
            .value(point.y.toDouble())
            .endArray()
    }
}
