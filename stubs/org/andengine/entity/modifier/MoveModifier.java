// Stand-in for AndEngine's MoveModifier.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class MoveModifier extends DurationEntityModifier {
	private final float fromY, toY;

	public MoveModifier(final float duration, final float fromX, final float toX, final float fromY,
			final float toY) {
		super(duration, fromX, toX, null);
		this.fromY = fromY;
		this.toY = toY;
	}

	@Override
	protected void onSetValue(final Entity entity, final float percentage, final float value) {
		entity.setPosition(value, fromY + (toY - fromY) * percentage);
	}
}
