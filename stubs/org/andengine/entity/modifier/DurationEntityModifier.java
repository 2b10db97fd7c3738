// Stand-in for AndEngine's single-value modifiers: a value goes from one number to another over
// a duration in seconds.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;

public abstract class DurationEntityModifier extends EntityModifier {
	private final float duration, from, to;
	private float elapsed;

	protected DurationEntityModifier(final float duration, final float from, final float to,
			final IEntityModifierListener listener) {
		super(listener);
		this.duration = duration;
		this.from = from;
		this.to = to;
	}

	@Override
	protected float onStep(final float secondsElapsed, final IEntity item) {
		final float used = Math.min(secondsElapsed, duration - elapsed);
		elapsed = used == duration - elapsed ? duration : elapsed + used;
		final float percentage = duration > 0 ? elapsed / duration : 1;
		onSetValue((Entity) item, percentage, from + (to - from) * percentage);
		finished = elapsed >= duration;
		return used;
	}

	protected abstract void onSetValue(Entity entity, float percentage, float value);

	@Override
	public void reset() {
		super.reset();
		elapsed = 0;
	}
}
