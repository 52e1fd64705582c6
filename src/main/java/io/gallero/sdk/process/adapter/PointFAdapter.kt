package io.gallero.sdk.process.adapter

import android.graphics.PointF
import com.google.gson.TypeAdapter
import java.io.IOException
import vb.a_2
import vb.b_2

class PointFAdapter : TypeAdapter<PointF>() {
    override fun read(reader: a_2): PointF {
        // The point is read as a two-element array, x then y, matching the order written below.
        reader.a()
        return PointF(reader.U().toFloat(), reader.U().toFloat())
    }

    @Throws(IOException::class)
    override fun write(out: b_2, point: PointF) {
        // Floats are widened to double for writing and narrowed back when read.
        out.d()
            .L(point.x.toDouble())
            .L(point.y.toDouble())
            .h()
    }
}
