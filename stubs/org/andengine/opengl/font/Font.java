// Stand-in for AndEngine's Font: a typeface at a size that measures text; no glyph texture.
package org.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

public class Font {
	private final Paint paint = new Paint();

	public Font(final Typeface typeface, final float size) {
		paint.setTypeface(typeface);
		paint.setTextSize(size);
	}

	/**
	 * Empty; AndEngine loads its texture.
	 */
	public void load() {
	}

	public float getLineHeight() {
		return paint.getTextSize();
	}

	public float measureText(final String text) {
		return paint.measureText(text);
	}
}
