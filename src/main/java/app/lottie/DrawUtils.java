/*
 * Provides drawing helpers: screen density, the uniform scale a Matrix applies, a saveLayer
 * wrapper, trimming a Path to a fraction of its length, and quiet closing. trimPath and
 * getMatrixScale take their scratch PathMeasure, Path objects and float array from static holders
 * instead of allocating them on each call.
 */
package app.lottie;

import app.holder.ThreadLocalHolder;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;

import java.io.Closeable;

public abstract class DrawUtils {
    /**
     * About 0.7071, so the vector (HALF_SQRT_2, HALF_SQRT_2) has length 1.
     */
    public static final float HALF_SQRT_2 = (float) (Math.sqrt(2.0) / 2.0);

    public static final ThreadLocalHolder pathMeasureHolder = new ThreadLocalHolder(8);
    public static final ThreadLocalHolder pathTempHolder = new ThreadLocalHolder(9);
    public static final ThreadLocalHolder pathTempHolder2 = new ThreadLocalHolder(10);
    public static final ThreadLocalHolder floatArrayHolder = new ThreadLocalHolder(11);

    public static float getDisplayDensity() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * Maps the origin and a unit-length diagonal vector through the matrix and returns the
     * distance between the results. Example: a matrix scaling by 2 maps them to (0,0) and
     * (1.414,1.414), giving 2. Translation cancels out because both points move alike.
     */
    public static float getMatrixScale(Matrix matrix) {
        float[] points = (float[]) floatArrayHolder.get();
        points[0] = 0;
        points[1] = 0;
        points[2] = HALF_SQRT_2;
        points[3] = HALF_SQRT_2;
        matrix.mapPoints(points);
        return (float) Math.hypot(points[2] - points[0], points[3] - points[1]);
    }

    public static void saveLayer(Canvas canvas, RectF rect, Paint paint) {
        canvas.saveLayer(rect, paint);
        com.airbnb.lottie.c.a();
    }

    /**
     * start and end are fractions of the path length, and offset shifts both by that fraction. The
     * path is replaced in place by the kept span, which may wrap past the end.
     */
    public static void trimPath(Path path, float start, float end, float offset) {
        PathMeasure pathMeasure = (PathMeasure) pathMeasureHolder.get();
        Path tempPath = (Path) pathTempHolder.get();
        Path tempPath2 = (Path) pathTempHolder2.get();
        pathMeasure.setPath(path, false);
        float length = pathMeasure.getLength();
        // The path is left unchanged for the 1-to-0 pair, for a path shorter than one unit, and
        // for a span within 0.01 of the whole length.
        if (start == 1.0f && end == 0f) {
            com.airbnb.lottie.c.a();
            return;
        }

        if (length < 1.0f || Math.abs(end - start - 1) < 0.01) {
            com.airbnb.lottie.c.a();
            return;
        }
        float newStart = start * length;
        float newEnd = end * length;
        float minStart = Math.min(newStart, newEnd);
        float maxEnd = Math.max(newStart, newEnd);
        float offsetLength = offset * length;
        minStart += offsetLength;
        maxEnd += offsetLength;
        // Both ends are wrapped back when the offset pushed them past the end. Example: length
        // 100, start 0.8, end 1.0 and offset 0.3 give 110 and 130, which wrap to 10 and 30.
        // floorMod works on whole units.
        if (minStart >= length && maxEnd >= length) {
            minStart = MathUtils.floorMod(minStart, length);
            maxEnd = MathUtils.floorMod(maxEnd, length);
        }
        // A negative end is wrapped forward. Example: start 0, end 0.5 and offset -0.2 give -20
        // and 30, and -20 becomes 80.
        if (minStart < 0) {
            minStart = MathUtils.floorMod(minStart, length);
        }
        if (maxEnd < 0) {
            maxEnd = MathUtils.floorMod(maxEnd, length);
        }
        if (minStart == maxEnd) {
            path.reset();
            com.airbnb.lottie.c.a();
            return;
        }
        // A start past the end means the span crosses the path's end, so start moves below zero;
        // in the example above, 80 becomes -20.
        if (minStart >= maxEnd) {
            minStart -= length;
        }
        tempPath.reset();
        pathMeasure.getSegment(minStart, maxEnd, tempPath, true);
        // A wrapped span is built from two pieces, since getSegment clamps distances to the path's
        // range. Example: length 100, start 0.5, end 0.9 and offset 0.3 give 80..120, joined from
        // 80..100 and 0..20.
        if (maxEnd > length) {
            tempPath2.reset();
            pathMeasure.getSegment(0, maxEnd % length, tempPath2, true);
            tempPath.addPath(tempPath2);
        } else if (minStart < 0) {
            tempPath2.reset();
            pathMeasure.getSegment(minStart + length, length, tempPath2, true);
            tempPath.addPath(tempPath2);
        }
        path.set(tempPath);
        com.airbnb.lottie.c.a();
    }

    /**
     * Does nothing for null. Runtime exceptions from close propagate, while checked ones are
     * discarded.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) return;

        try {
            closeable.close();
        } catch (RuntimeException rethrown) {
            throw rethrown;
        } catch (Exception ignored) {
        }
    }
}
