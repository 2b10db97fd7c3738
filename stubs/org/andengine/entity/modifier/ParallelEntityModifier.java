// Stand-in for AndEngine's ParallelEntityModifier: runs its modifiers together until all end.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class ParallelEntityModifier extends EntityModifier {
	private final IEntityModifier[] modifiers;

	public ParallelEntityModifier(final IEntityModifierListener listener,
			final IEntityModifier... modifiers) {
		super(listener);
		this.modifiers = modifiers;
	}

	public ParallelEntityModifier(final IEntityModifier... modifiers) {
		this((IEntityModifierListener) null, modifiers);
	}

	@Override
	protected float onStep(final float secondsElapsed, final IEntity item) {
		float used = 0;
		finished = true;
		for (final IEntityModifier m : modifiers) {
			used = Math.max(used, m.onUpdate(secondsElapsed, item));
			finished &= m.isFinished();
		}
		return used;
	}

	@Override
	public void reset() {
		super.reset();
		for (final IEntityModifier m : modifiers) {
			m.reset();
		}
	}
}
