package app.core;

import android.graphics.PointF;
import android.util.Rational;

/**
 * Metering point factory used to create metering points from converted coordinates.
 */
public abstract class MeteringPointFactory {

  /**
   * This is null when the no-arg constructor is used, and every point created then carries a null
   * ratio.
   */
  private Rational mSurfaceAspectRatio;

  public MeteringPointFactory() {
    this(null);
  }

  public MeteringPointFactory(Rational surfaceAspectRatio) {
    mSurfaceAspectRatio = surfaceAspectRatio;
  }

  /**
   * Converts point(x, y) to a MeteringPointData with the default size.
   */
  public final MeteringPointData createPoint(float x, float y) {
    // Uses getDefaultPointSize(), which is 0.15.
    return createPoint(x, y, getDefaultPointSize());
  }

  /**
   * Converts point(x, y) to a MeteringPointData with the given size and the factory's aspect ratio.
   */
  public final MeteringPointData createPoint(float x, float y, float size) {
    // The subclass decides the coordinate space. Size is passed through unchanged and unchecked.
    PointF pointF = convertPoint(x, y);
    return new MeteringPointData(pointF.x, pointF.y, size, mSurfaceAspectRatio);
  }

  public static float getDefaultPointSize() {
    return (float)0.15;
  }

  /**
   * Maps the given coordinates to the point from which a MeteringPointData is built.
   */
  public abstract PointF convertPoint(float x, float y);
}
