// Stand-in for AndEngine's LoopEntityModifier: repeats its modifier for ever.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class LoopEntityModifier extends EntityModifier {
	private final IEntityModifier modifier;

	public LoopEntityModifier(final IEntityModifier modifier) {
		super(null);
		this.modifier = modifier;
	}

	@Override
	protected float onStep(final float secondsElapsed, final IEntity item) {
		float used = 0;
		while (used < secondsElapsed) {
			final float step = modifier.onUpdate(secondsElapsed - used, item);
			used += step;
			if (!modifier.isFinished() || step == 0) {
				break;
			}
			modifier.reset();
		}
		return secondsElapsed;
	}
}
