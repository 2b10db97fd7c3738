// Stand-in for AndEngine's SequenceEntityModifier: runs its modifiers one after another.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class SequenceEntityModifier extends EntityModifier {
	private final IEntityModifier[] modifiers;
	private int index;

	public SequenceEntityModifier(final IEntityModifierListener listener,
			final IEntityModifier... modifiers) {
		super(listener);
		this.modifiers = modifiers;
	}

	public SequenceEntityModifier(final IEntityModifier... modifiers) {
		this((IEntityModifierListener) null, modifiers);
	}

	@Override
	protected float onStep(final float secondsElapsed, final IEntity item) {
		float used = 0;
		while (index < modifiers.length) {
			used += modifiers[index].onUpdate(secondsElapsed - used, item);
			if (!modifiers[index].isFinished()) {
				break;
			}
			index++;
		}
		finished = index == modifiers.length;
		return used;
	}

	@Override
	public void reset() {
		super.reset();
		index = 0;
		for (final IEntityModifier m : modifiers) {
			m.reset();
		}
	}
}
