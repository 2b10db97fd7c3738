// Stand-in for AndEngine's FontFactory: loads the typeface from the app's assets.
package org.andengine.opengl.font;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class FontFactory {
	public static Font createFromAsset(final FontManager fontManager,
			final TextureManager textureManager, final int textureWidth, final int textureHeight,
			final TextureOptions textureOptions, final AssetManager assetManager,
			final String assetPath, final float size, final boolean antiAlias, final int color) {
		// Texture size, options, anti-aliasing and colour are ignored, though AndEngine's font
		// renders its glyphs with them.
		return new Font(Typeface.createFromAsset(assetManager, assetPath), size);
	}
}
