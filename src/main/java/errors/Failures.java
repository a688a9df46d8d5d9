package errors;

public final class Failures {
    private Failures() {
    }

    /** Throws IllegalArgumentException with the message, as a failed require() does. */
    public static void requirementFailed(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void noSuchElement() {
        throw new java.util.NoSuchElementException();
    }
}
