package fontres;

/** The font files of one family, as declared in a font resource. */
public final class FontFamilyFiles {
}
