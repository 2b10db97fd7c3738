// Stand-in for AndEngine's TimerHandler.
package org.andengine.engine.handler.timer;

import org.andengine.engine.handler.IUpdateHandler;

/**
 * Fires its callback every interval while auto-reset is on. Once auto-reset is off it fires once
 * more when the next interval has passed, then never again.
 */
public class TimerHandler implements IUpdateHandler {
	private final float interval;
	private final ITimerCallback callback;
	private boolean autoReset;
	private boolean done;
	private float elapsed;

	public TimerHandler(final float interval, final boolean autoReset, final ITimerCallback callback) {
		this.interval = interval;
		this.autoReset = autoReset;
		this.callback = callback;
	}

	public void setAutoReset(final boolean autoReset) {
		this.autoReset = autoReset;
	}

	@Override
	public void onUpdate(final float secondsElapsed) {
		if (done) {
			return;
		}
		elapsed += secondsElapsed;
		while (elapsed >= interval && !done) {
			elapsed -= interval;
			done = !autoReset;
			callback.onTimePassed(this);
		}
	}
}
