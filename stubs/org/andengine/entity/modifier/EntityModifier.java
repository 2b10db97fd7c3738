// Stand-in for AndEngine's entity modifier base.
package org.andengine.entity.modifier;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.IEntity;

/**
 * Tells its listeners that it started on its first update and that it finished at the end, through
 * the protected hooks onModifierStarted and onModifierFinished, which a subclass may override.
 */
public abstract class EntityModifier implements IEntityModifier {
	private final List<IModifierListener<IEntity>> listeners = new ArrayList<IModifierListener<IEntity>>();
	private boolean started;
	protected boolean finished;

	protected EntityModifier(final IEntityModifierListener listener) {
		if (listener != null) {
			listeners.add(listener);
		}
	}

	@Override
	public float onUpdate(final float secondsElapsed, final IEntity item) {
		if (finished) {
			return 0;
		}
		if (!started) {
			started = true;
			onModifierStarted(item);
		}
		final float used = onStep(secondsElapsed, item);
		if (finished) {
			onModifierFinished(item);
		}
		return used;
	}

	/** Advances by up to the given seconds, sets finished at the end, and returns the seconds used. */
	protected abstract float onStep(float secondsElapsed, IEntity item);

	protected void onModifierStarted(final IEntity item) {
		for (final IModifierListener<IEntity> l : new ArrayList<IModifierListener<IEntity>>(listeners)) {
			l.onModifierStarted(this, item);
		}
	}

	protected void onModifierFinished(final IEntity item) {
		for (final IModifierListener<IEntity> l : new ArrayList<IModifierListener<IEntity>>(listeners)) {
			l.onModifierFinished(this, item);
		}
	}

	@Override
	public boolean isFinished() {
		return finished;
	}

	@Override
	public void reset() {
		started = false;
		finished = false;
	}

	@Override
	public void addModifierListener(final IModifierListener<IEntity> listener) {
		listeners.add(listener);
	}
}
