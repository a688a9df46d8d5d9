package text;

public final class TextChecks {
    private TextChecks() {
    }

    /** True when text holds only whitespace, or nothing. */
    public static boolean isBlank(CharSequence text) {
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
