/*
 * Pins value into [min, max]: clamp(12, 0, 10) gives 10, clamp(-3, 0, 10) gives 0.
 */
package app.compat;

public abstract class MathUtils {
    public static int clamp(int value, int min, int max) {
        return value < min ? min : Math.min(value, max);
    }
}
