/*
 * Samples a cubic Bézier curve from (0,0) to (1,1) into points spaced evenly by arc length, once,
 * in the constructor. Each interpolation call binary-searches the sampled x values for t and
 * passes the two bracketing samples to MathUtils.lerp. The arrays are only read after
 * construction.
 */
package animation;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.animation.Interpolator;

import util.MathUtils;

public final class CubicBezierInterpolator implements Interpolator {
    public final float[] xValues;
    public final float[] yValues;

    public CubicBezierInterpolator(float x1, float y1, float x2, float y2) {
        Path path = new Path();
        path.moveTo(0f, 0f);
        path.cubicTo(x1, y1, x2, y2, 1f, 1f);
        PathMeasure measure = new PathMeasure(path, false);

        float length = measure.getLength();
        // One sample per 0.002 of curve length, plus one for the end point. For example, a length
        // of 1.5 gives 751 points spaced 0.002 apart.
        int pointCount = (int) (length / 0.002f) + 1;
        xValues = new float[pointCount];
        yValues = new float[pointCount];
        float[] position = new float[2];

        for (int i = 0; i < pointCount; i++) {
            // Steps by arc length, not by the curve parameter, so point i sits at i/(pointCount-1)
            // of the way along the curve.
            measure.getPosTan(i * length / (pointCount - 1), position, null);
            xValues[i] = position[0];
            yValues[i] = position[1];
        }
    }

    @Override
    public final float getInterpolation(float t) {
        if (t <= 0f) {
            return 0f;
        }
        if (t >= 1f) {
            return 1f;
        }

        // The search keeps xValues[i] <= t < xValues[j] and assumes x rises along the curve. It
        // stops when the two indices are adjacent.
        int i = 0;
        int j = xValues.length - 1;
        while (j - i > 1) {
            int k = (i + j) / 2;
            if (t < xValues[k]) {
                j = k;
            } else {
                i = k;
            }
        }

        float dx = xValues[j] - xValues[i];
        // Two samples with the same x would divide by zero, so the left y is returned instead.
        if (dx == 0f) {
            return yValues[i];
        } else {
            float startY = yValues[i];
            return MathUtils.lerp(yValues[j], startY, (t - xValues[i]) / dx, startY);
        }
    }
}
