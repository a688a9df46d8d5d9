/*
 * Compares two objects by handing both to ObjectEquality.equalsSafe and returning its answer
 * unchanged.
 */
package checks;

import app.compat.ObjectEquality;

public final class Equality {
    private Equality() {
    }

    public static boolean areEqual(Object first, Object second) {
        return ObjectEquality.equalsSafe(first, second);
    }
}
