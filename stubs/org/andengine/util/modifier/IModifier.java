// Stand-in for AndEngine's IModifier.
package org.andengine.util.modifier;

public interface IModifier<T> {
	/** Runs the modifier on the item for up to the given seconds and returns the seconds used. */
	float onUpdate(float secondsElapsed, T item);

	boolean isFinished();

	void reset();

	void addModifierListener(IModifierListener<T> listener);

	interface IModifierListener<T> {
		void onModifierStarted(IModifier<T> modifier, T item);

		void onModifierFinished(IModifier<T> modifier, T item);
	}
}
