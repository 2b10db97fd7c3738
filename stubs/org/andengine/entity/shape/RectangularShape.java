// Stand-in for AndEngine's RectangularShape: an entity with a size that can be a touch area.
package org.andengine.entity.shape;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Its scale centre is its middle; it contains a scene point that falls within its size. */
public class RectangularShape extends Entity implements ITouchArea {
	private float width, height;
	private final VertexBufferObjectManager vertexBufferObjectManager;

	public RectangularShape(final float x, final float y, final float width, final float height,
			final VertexBufferObjectManager vertexBufferObjectManager) {
		super(x, y);
		this.width = width;
		this.height = height;
		this.vertexBufferObjectManager = vertexBufferObjectManager;
	}

	@Override
	public boolean contains(final float sceneX, final float sceneY) {
		// A rotated shape is tested here as if it were unrotated, unlike AndEngine, whose contains
		// check takes rotation into account.
		final float[] local = convertSceneToLocalCoordinates(sceneX, sceneY);
		return local[0] >= 0 && local[1] >= 0 && local[0] < width && local[1] < height;
	}

	@Override
	public boolean onAreaTouched(final TouchEvent touchEvent, final float touchAreaLocalX,
			final float touchAreaLocalY) {
		return false;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public void setWidth(final float width) {
		this.width = width;
	}

	public void setHeight(final float height) {
		this.height = height;
	}

	@Override
	public float getScaleCenterX() {
		return width / 2;
	}

	@Override
	public float getScaleCenterY() {
		return height / 2;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return vertexBufferObjectManager;
	}
}
