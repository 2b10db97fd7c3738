// Stand-in for AndEngine's Text: keeps its text, as wide as its font measures it; not drawn.
package org.andengine.entity.text;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Text extends RectangularShape {
	private final Font font;
	private CharSequence text;

	public Text(final float x, final float y, final Font font, final CharSequence text,
			final VertexBufferObjectManager vertexBufferObjectManager) {
		this(x, y, font, text, text.length(), vertexBufferObjectManager);
	}

	/**
	 * maxLength is ignored, so a longer text is kept, unlike AndEngine's Text, which throws once
	 * text outgrows it.
	 */
	public Text(final float x, final float y, final Font font, final CharSequence text,
			final int maxLength, final VertexBufferObjectManager vertexBufferObjectManager) {
		super(x, y, 0, font.getLineHeight(), vertexBufferObjectManager);
		this.font = font;
		setText(text);
	}

	public CharSequence getText() {
		return text;
	}

	public void setText(final CharSequence text) {
		this.text = text;
		setWidth(font.measureText(text.toString()));
	}
}
