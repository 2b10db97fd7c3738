// Stand-in for AndEngine's Color: the colours the game uses, as red, green, blue and alpha.
package org.andengine.util.color;

public class Color {
	public static final Color YELLOW = new Color(1, 1, 0);
	public static final Color RED = new Color(1, 0, 0);
	public static final int WHITE_ABGR_PACKED_INT = 0xFFFFFFFF;
	public static final int YELLOW_ARGB_PACKED_INT = 0xFFFFFF00;

	private final float red, green, blue, alpha;

	public Color(final float red, final float green, final float blue) {
		this(red, green, blue, 1);
	}

	public Color(final float red, final float green, final float blue, final float alpha) {
		this.red = red;
		this.green = green;
		this.blue = blue;
		this.alpha = alpha;
	}
}
