// Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory: regions take the real size of
// the image in the app's assets; nothing is uploaded.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {
	/** Fails when the asset is missing or when the image at x, y falls outside the atlas. */
	public static TextureRegion createFromAsset(final BitmapTextureAtlas atlas,
			final Context context, final String assetPath, final int x, final int y) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try {
			// Path is used as given, unlike AndEngine, which prepends the base path set by
			// setAssetBasePath.
			final InputStream in = context.getAssets().open(assetPath);
			BitmapFactory.decodeStream(in, null, options);
			in.close();
		} catch (final IOException e) {
			throw new IllegalArgumentException("Missing asset: " + assetPath, e);
		}
		if (options.outWidth <= 0 || x + options.outWidth > atlas.getWidth()
				|| y + options.outHeight > atlas.getHeight()) {
			throw new IllegalArgumentException(assetPath + " (" + options.outWidth + "x"
					+ options.outHeight + ") falls outside its atlas at " + x + "," + y);
		}
		return new TextureRegion(atlas, x, y, options.outWidth, options.outHeight);
	}

	public static TiledTextureRegion createTiledFromAsset(final BitmapTextureAtlas atlas,
			final Context context, final String assetPath, final int x, final int y,
			final int tileColumns, final int tileRows) {
		final TextureRegion region = createFromAsset(atlas, context, assetPath, x, y);
		return TiledTextureRegion.create(atlas, x, y, (int) region.getWidth(),
				(int) region.getHeight(), tileColumns, tileRows);
	}
}
