// Stand-in for AndEngine's Line: an entity at its first point, not drawn.
package org.andengine.entity.primitive;

import org.andengine.entity.Entity;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Line extends Entity {
	public Line(final float x1, final float y1, final float x2, final float y2,
			final VertexBufferObjectManager vertexBufferObjectManager) {
		// The second point is dropped here; AndEngine's Line keeps both ends.
		super(x1, y1);
	}
}
