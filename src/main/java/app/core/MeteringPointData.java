/*
 * Mutable holder for one metering point's x, y, size and aspect ratio, each set by the
 * constructor.
 */
package app.core;

import android.util.Rational;

public final class MeteringPointData {
    public float x;
    public float y;
    public float size;
    public Rational aspectRatio;

    public MeteringPointData(float x, float y, float size, Rational aspectRatio) {
        this.x = x;
        this.y = y;
        this.size = size;
        this.aspectRatio = aspectRatio;
    }
}
