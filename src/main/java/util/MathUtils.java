/*
 * A single float helper that shifts one value by a scaled difference of two others.
 */
package util;

public final class MathUtils {
    /** Moves c by the fraction t of the step from b to a: c + (a - b) * t. */
    public static float lerp(float a, float b, float t, float c) {
        // For example, lerp(10, 4, 0.5f, 1) gives 1 + 6 × 0.5 = 4.
        return c + (a - b) * t;
    }
}
