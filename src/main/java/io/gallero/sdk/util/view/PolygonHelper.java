/*
 * Maps polygons and lines from normalized 0..1 image coordinates into view pixels. Points are
 * rotated about the center 0.5,0.5 by setRotation's angle, scaled by imageWidth and imageHeight,
 * and offset by the layout's left and top. setLayout sets both the offset and the scale from the
 * layout bounds, while setImageSize replaces only the scale, so whichever of the two runs last
 * decides it. Conversions share one scratch array, so concurrent calls on one instance would
 * overwrite each other's points. Nested Edge and Line classes hold edge and implicit-line
 * geometry.
 */
package io.gallero.sdk.util.view;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;

import io.gallero.sdk.core.contourdetector.Line2D;

import java.util.ArrayList;
import java.util.List;

/**
 * Class to calculate points for drawing polygon
 */
public class PolygonHelper {

    /**
     * Holds up to four x,y pairs, so the conversions accept at most four points.
     */
    private float[] tmpPoints = new float[8];
    private Matrix rotationMatrix = new Matrix();

    //frame size
    private int imageWidth = 0;
    private int imageHeight = 0;
    // rotation angle in degrees
    private int rotation = 0;
    private int layoutLeft;
    private int layoutTop;
    private int layoutRight;
    private int layoutBottom;

    public PolygonHelper() {
    }

    public void setRotation(int rotation) {
        // An unchanged angle skips rebuilding the matrix.
        if (this.rotation == rotation) {
            return;
        }
        this.rotation = rotation;
        // Pivoting on 0.5,0.5 keeps normalized points inside the unit square. Example: at 90
        // degrees the corner 1,0 maps to 1,1.
        rotationMatrix.setRotate(rotation, 0.5f, 0.5f);
    }

    public static class Edge {
        public Line edgeLine = new Line();
        public Line lineA = new Line();
        public Line lineB = new Line();
        public PointF pointA;
        public PointF pointFarA;
        public PointF pointB;
        public PointF pointFarB;
        public float prevX;
        public float prevY;
        public boolean isDetectedLine = false;
        private PointF handlePoint = new PointF();

        public boolean isHorizontal() {
            float dx = pointB.x - pointA.x;
            float dy = pointB.y - pointA.y;
            // Counts as horizontal when the x span beats the y span; a tie counts as vertical.
            return Math.abs(dx) > Math.abs(dy);
        }

        public float getAngleInDegrees() {
            // The direction of A to B is shifted by 90 degrees. Example: A 0,0 and B 1,0 gives 90;
            // B 0,1 gives 180.
            return (float) (Math.toDegrees(Math.atan2(pointB.y - pointA.y, pointB.x - pointA.x)) + 90);
        }

        /**
         * point in the middle of the line to draw point in it
         *
         * @return center point of the line
         */
        public PointF getHandle() {
            // Returns the same PointF each time, overwritten on every call.
            final PointF handle = handlePoint;
            handle.x = (pointA.x + pointB.x) / 2.0f;
            handle.y = (pointA.y + pointB.y) / 2.0f;
            return handle;
        }
    }

    /**
     * A line in implicit form, coefA*x + coefB*y + coefC = 0.
     */
    public static class Line {

        private double coefA;
        private double coefB;
        private double coefC;

        private PointF intersectionPoint = new PointF();


        public void calculateLine(PointF p1, PointF p2) {
            coefA = p1.y - p2.y;
            coefB = p2.x - p1.x;
            // Example: p1 0,0 and p2 2,2 give A -2, B 2, C 0, which is the line y = x; both points
            // satisfy the equation.
            coefC = (p1.x - p2.x) * p1.y + (p2.y - p1.y) * p1.x;
        }

        public double getDistanceToPoint(PointF p) {
            // Two equal points give all-zero coefficients; returning 0 avoids dividing by zero.
            if (coefA == 0 && coefB == 0) {
                return 0;
            }

            return Math.abs(coefA * p.x + coefB * p.y + coefC) / Math.sqrt(coefA * coefA + coefB * coefB);
        }

        public PointF getIntersectionPoint(Line otherLine) {
            PointF result = intersectionPoint;
            // Solves the two line equations by Cramer's rule. Parallel lines make det 0, so the
            // coordinates come out infinite or NaN. The result is a shared PointF overwritten by
            // the next call.
            double det = coefA * otherLine.coefB - otherLine.coefA * coefB;
            result.x = (float) ((coefB * otherLine.coefC - otherLine.coefB * coefC) / det);
            result.y = (float) ((otherLine.coefA * coefC - coefA * otherLine.coefC) / det);
            return result;
        }
    }

    private static final int MIN_SIDE_LENGTH = 35;

    public static boolean checkPolygonSize(List<Point> points) {
        if (points.isEmpty()) {
            return false;
        }

        // Expects corners in order top-left, top-right, bottom-right, bottom-left, and each side's
        // span must exceed 35. Example: 0,0 40,0 40,40 0,40 passes. An empty list returns false.
        return Math.abs(points.get(1).x - points.get(0).x) > MIN_SIDE_LENGTH
                && Math.abs(points.get(2).x - points.get(3).x) > MIN_SIDE_LENGTH
                && Math.abs(points.get(3).y - points.get(0).y) > MIN_SIDE_LENGTH
                && Math.abs(points.get(2).y - points.get(1).y) > MIN_SIDE_LENGTH;
    }


    /**
     * Loops over drawingPolygon's size, so polygon must be at least as long. No rotation or layout
     * offset is applied here.
     */
    public void getDrawingPolygon(List<PointF> polygon, List<PointF> drawingPolygon) {
        for (int i = 0; i < drawingPolygon.size(); i++) {
            PointF p1 = polygon.get(i);
            PointF p2 = drawingPolygon.get(i);
            p2.x = p1.x * imageWidth;
            p2.y = p1.y * imageHeight;
        }
    }

    public void getPolygonFromDrawingPolygon(List<PointF> drawingPolygon, List<PointF> polygon) {
        // Returns without change only when both sizes are non-positive.
        if (imageWidth <= 0 && imageHeight <= 0) {
            return;
        }

        for (int i = 0; i < drawingPolygon.size(); i++) {
            PointF p1 = polygon.get(i);
            PointF p2 = drawingPolygon.get(i);
            p1.x = p2.x / imageWidth;
            p1.y = p2.y / imageHeight;
        }
    }

    public void polygonToLinePoints(List<PointF> polygon, float[] linePoints) {
        // points to draw lines, each side from one corner to the next,
        // the last side closes back to the first corner:
        // { x1, y1, x2, y2, x2, y2, x3, y3, x3, y3, x4, y4, x4, y4, x1, y1 }

        // copy points
        for (int i = 0; i < polygon.size(); i++) {
            // Requires at most four corners to fit tmpPoints.
            tmpPoints[i * 2] = polygon.get(i).x;
            tmpPoints[i * 2 + 1] = polygon.get(i).y;
        }

        //rotate points coordinates
        rotationMatrix.mapPoints(tmpPoints);

        for (int i = 0; i < polygon.size(); i++) {
            // Example: rotation 0 and a 1000 by 500 layout at 0,0 map corner 0.5,0.2 to 500,100.
            linePoints[i * 4] = tmpPoints[i * 2] * imageWidth + layoutLeft;
            linePoints[i * 4 + 1] = tmpPoints[i * 2 + 1] * imageHeight + layoutTop;
            // The modulo 8 makes the fourth corner's end point the first corner, which closes the
            // outline only when there are exactly four corners.
            linePoints[i * 4 + 2] = tmpPoints[(i * 2 + 2) % 8] * imageWidth + layoutLeft;
            linePoints[i * 4 + 3] = tmpPoints[(i * 2 + 3) % 8] * imageHeight + layoutTop;
        }
    }

    /**
     * points to draw path
     * { x1, y1, x2, y2, x3, y3, x4, y4 }
     *
     * @param polygon polygon points
     * @param points  converted points
     */
    public void polygonToPoints(List<PointF> polygon, float[] points) {

        // copy points
        for (int i = 0; i < polygon.size(); i++) {
            tmpPoints[i * 2] = polygon.get(i).x;
            tmpPoints[i * 2 + 1] = polygon.get(i).y;
        }

        //rotate points coordinates
        rotationMatrix.mapPoints(tmpPoints);

        for (int i = 0; i < polygon.size(); i++) {
            // Same mapping as polygonToLinePoints, but each corner appears once with no side
            // pairs.
            points[i * 2] = tmpPoints[i * 2] * imageWidth + layoutLeft;
            points[i * 2 + 1] = tmpPoints[i * 2 + 1] * imageHeight + layoutTop;
        }
    }

    public List<Line2D> scaleLines(List<Line2D> lines) {
        List<Line2D> result = new ArrayList<>();
        for (Line2D l : lines) {
            // Scales the given Line2D objects in place, without rotation, and returns them in a
            // new list; a second call on the same lines scales them again.
            l.start.x = l.start.x * imageWidth + layoutLeft;
            l.start.y = l.start.y * imageHeight + layoutTop;
            l.end.x = l.end.x * imageWidth + layoutLeft;
            l.end.y = l.end.y * imageHeight + layoutTop;
            result.add(l);
        }
        return result;
    }

    public void setImageSize(int width, int height) {
        // Changes only the scale; the layout offset set by setLayout stays.
        imageWidth = width;
        imageHeight = height;
    }

    public void setLayout(int left, int top, int right, int bottom) {
        layoutLeft = left;
        layoutTop = top;
        layoutRight = right;
        layoutBottom = bottom;
        // The scale is taken from the layout size, so normalized 1 reaches the right and bottom
        // edges.
        imageWidth = layoutRight - layoutLeft;
        imageHeight = layoutBottom - layoutTop;
    }

}
