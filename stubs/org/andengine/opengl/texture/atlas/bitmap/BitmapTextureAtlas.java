// Stand-in for AndEngine's BitmapTextureAtlas: only its size, which bounds the regions in it.
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas {
	private final int width, height;

	public BitmapTextureAtlas(final TextureManager textureManager, final int width,
			final int height) {
		this(textureManager, width, height, TextureOptions.BILINEAR);
	}

	public BitmapTextureAtlas(final TextureManager textureManager, final int width,
			final int height, final TextureOptions textureOptions) {
		this.width = width;
		this.height = height;
	}

	/**
	 * Does nothing here; AndEngine's load hands the atlas to its TextureManager for upload.
	 */
	public void load() {
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
