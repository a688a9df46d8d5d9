/*
 * Base for building Typeface objects from font resources, files and font entry arrays, with
 * subclasses supplying the abstract factories. Shared helpers load a resource by copying it to a
 * temporary file, and pick the entry closest to a requested style.
 */
package app.compat;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

import fontres.FontFamilyFiles;
import fonts.FontEntry;

import java.io.File;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public abstract class TypefaceCreator {

	public TypefaceCreator() {
		new ConcurrentHashMap();
	}

	public abstract Typeface createFromFontFamilyFile(Context context, FontFamilyFiles entry, Resources resources, int style);

	public Typeface createFromFileOrNull(Context context, Resources resources, int id, String path, int style) {
		File fontFile = FontFileUtils.getTempFile(context);
		if (fontFile == null) {
			return null;
		}
		try {
			// The temporary copy is deleted in finally whether loading succeeded, returned false
			// or threw, and any RuntimeException becomes a null result.
			if (FontFileUtils.copyResource(fontFile, resources, id)) {
				return Typeface.createFromFile(fontFile.getPath());
			}
			return null;
		} catch (RuntimeException e) {
			return null;
		} finally {
			fontFile.delete();
		}
	}

	public abstract Typeface createFromFontInfo(Context context, FontEntry[] fonts, int style);

	public Typeface createFromFontInfoWithFallback(Context context, List fontInfos, int style) {
		throw new IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+");
	}

	// Picks the font closest to the requested weight (400 or 700) and italic flag
	public static FontEntry selectBestFont(FontEntry[] fonts, int style) {
		int targetWeight = (style & Typeface.BOLD) == 0 ? 400 : 700;
		boolean italic = (style & Typeface.ITALIC) != 0;
		FontEntry best = null;
		int bestScore = Integer.MAX_VALUE;
		for (FontEntry candidate : fonts) {
			// A doubled weight distance is always even, so the italic penalty of 1 only separates
			// candidates at equal distance. With BOLD and weights 600 and 800, both score 200, and
			// the earlier one is kept because a tie does not replace best. An empty array returns
			// null.
			int score = (Math.abs(candidate.weight - targetWeight) * 2) + (candidate.italic == italic ? 0 : 1);
			if (best == null || bestScore > score) {
				best = candidate;
				bestScore = score;
			}
		}
		return best;
	}
}
