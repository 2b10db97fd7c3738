// Stand-in for AndEngine's TextureRegion: a rectangle of an atlas.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TextureRegion implements ITextureRegion {
	private final BitmapTextureAtlas atlas;
	private float textureX, textureY, width, height;

	public TextureRegion(final BitmapTextureAtlas atlas, final float textureX,
			final float textureY, final float width, final float height) {
		this.atlas = atlas;
		this.textureX = textureX;
		this.textureY = textureY;
		this.width = width;
		this.height = height;
	}

	public TextureRegion deepCopy() {
		return new TextureRegion(atlas, textureX, textureY, width, height);
	}

	/**
	 * Only stores x; AndEngine's region also recomputes its texture coordinates.
	 */
	public void setTextureX(final float textureX) {
		this.textureX = textureX;
	}

	public void setTextureWidth(final float width) {
		this.width = width;
	}

	@Override
	public float getWidth() {
		return width;
	}

	@Override
	public float getHeight() {
		return height;
	}
}
