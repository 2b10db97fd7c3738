// Stand-in for AndEngine's RotationModifier.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class RotationModifier extends DurationEntityModifier {
	public RotationModifier(final float duration, final float from, final float to) {
		this(duration, from, to, null);
	}

	public RotationModifier(final float duration, final float from, final float to,
			final IEntityModifierListener listener) {
		super(duration, from, to, listener);
	}

	@Override
	protected void onSetValue(final Entity entity, final float percentage, final float value) {
		entity.setRotation(value);
	}
}
