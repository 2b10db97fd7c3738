// Stand-in for AndEngine's ScaleModifier.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class ScaleModifier extends DurationEntityModifier {
	public ScaleModifier(final float duration, final float from, final float to) {
		this(duration, from, to, null);
	}

	public ScaleModifier(final float duration, final float from, final float to,
			final IEntityModifierListener listener) {
		super(duration, from, to, listener);
	}

	@Override
	protected void onSetValue(final Entity entity, final float percentage, final float value) {
		entity.setScale(value);
	}
}
