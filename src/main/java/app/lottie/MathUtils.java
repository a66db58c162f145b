/*
 * Offers float clamping and interpolation, a floor-style modulo on truncated values, point
 * addition, and a key-path step that appends a resolved path to an accumulator.
 */
package app.lottie;

import app.format.StringFormatter;
import app.keypath.KeyPathBuilder;
import app.model.KeyPath;

import android.graphics.PointF;

import java.util.ArrayList;

public abstract class MathUtils {
    public static final PointF scratchPoint = new PointF();

    /**
     * If min exceeds max, the result is min.
     */
    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    public static float lerp(float a, float b, float percentage) {
        return StringFormatter.interpolate(b, a, percentage, a);
    }

    /**
     * Both arguments are truncated toward zero first, so floorMod(-20.7, 100.9) works on -20 and
     * 100. Example: -20/100 is 0, the signs differ and the remainder is nonzero, so r becomes -1
     * and the result is -20 + 100 = 80. A y between -1 and 1 truncates to 0, and the division then
     * throws ArithmeticException.
     */
    public static int floorMod(float x, float y) {
        int xInt = (int) x;
        int yInt = (int) y;
        int r = xInt / yInt;
        // if the signs are different and modulo not zero, round down
        if ((xInt ^ yInt) < 0 && xInt % yInt != 0) {
            r--;
        }
        return xInt - yInt * r;
    }

    public static PointF addPoints(PointF p1, PointF p2) {
        return new PointF(p1.x + p2.x, p1.y + p2.y);
    }

    public static void addKeyPathMatch(KeyPathBuilder keyPath, int depth,
                                       ArrayList<KeyPathBuilder> accumulator, KeyPathBuilder currentPartialKeyPath, KeyPath fullPathCandidate) {
        // Candidates that do not match at this depth add nothing to the accumulator.
        if (!keyPath.matches(depth, fullPathCandidate.getName())) {
            return;
        }
        // Extend a copy of the partial path with the candidate's name and resolve it to the candidate.
        String name = fullPathCandidate.getName();
        KeyPathBuilder extended = new KeyPathBuilder(currentPartialKeyPath);
        extended.keys.add(name);
        KeyPathBuilder resolved = new KeyPathBuilder(extended);
        resolved.resolvedKeyPath = fullPathCandidate;
        accumulator.add(resolved);
    }
}
