// Stand-in for AndEngine's TiledTextureRegion: equal tiles cut row by row from an atlas.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/** Its width and height are those of one tile. */
public class TiledTextureRegion implements ITextureRegion {
	private final TextureRegion[] tiles;

	private TiledTextureRegion(final TextureRegion[] tiles) {
		this.tiles = tiles;
	}

	public static TiledTextureRegion create(final BitmapTextureAtlas atlas, final int x,
			final int y, final int width, final int height, final int tileColumns,
			final int tileRows) {
		final TextureRegion[] tiles = new TextureRegion[tileColumns * tileRows];
		final float tileWidth = (float) width / tileColumns;
		final float tileHeight = (float) height / tileRows;
		for (int row = 0; row < tileRows; row++) {
			for (int column = 0; column < tileColumns; column++) {
				tiles[row * tileColumns + column] = new TextureRegion(atlas, x + column * tileWidth,
						y + row * tileHeight, tileWidth, tileHeight);
			}
		}
		return new TiledTextureRegion(tiles);
	}

	public TextureRegion getTextureRegion(final int tileIndex) {
		return tiles[tileIndex];
	}

	public int getTileCount() {
		return tiles.length;
	}

	@Override
	public float getWidth() {
		// Always tile 0 here, while AndEngine's region keeps a current tile index and measures
		// that tile.
		return tiles[0].getWidth();
	}

	@Override
	public float getHeight() {
		return tiles[0].getHeight();
	}
}
