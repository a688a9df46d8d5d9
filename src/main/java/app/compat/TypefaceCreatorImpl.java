package app.compat;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

import fontres.FontFamilyFiles;
import fonts.FontEntry;

/** The TypefaceCreator in use: the font that best fits the style, read from its raw resource. */
public final class TypefaceCreatorImpl extends TypefaceCreator {
    @Override
    public Typeface createFromFontFamilyFile(Context context, FontFamilyFiles entry, Resources resources, int style) {
        FontEntry font = selectBestFont(entry.entries, style);
        return font == null ? null : createFromFileOrNull(context, resources, font.resourceId, null, style);
    }

    @Override
    public Typeface createFromFontInfo(Context context, FontEntry[] fonts, int style) {
        return createFromFontFamilyFile(context, new FontFamilyFiles(fonts), context.getResources(), style);
    }
}
