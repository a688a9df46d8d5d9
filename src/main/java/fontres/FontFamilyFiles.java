package fontres;

import fonts.FontEntry;

/** The font files of one family, as declared in a font resource. */
public final class FontFamilyFiles {
    public final FontEntry[] entries;

    public FontFamilyFiles(FontEntry[] entries) {
        this.entries = entries;
    }
}
