/*
 * Draws a timed fill bar: the outer rectangle is made transparent and a yellow child rectangle,
 * whose width is the current value, grows by one pixel per timer tick. start resets the fill to
 * zero and registers a repeating engine timer whose interval is time divided by maxValue, so
 * setTime (and setMaxValue, if used) must come first. pause and resume only gate the tick body,
 * while setAnimation makes the fill blink. Listeners hear each new value.
 */
package com.raldadex.cookingdash.component;

import com.raldadex.cookingdash.GameMode;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.primitive.Line;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.util.color.Color;

public class ProgressBar extends Rectangle {

	private int minValue;
	private int maxValue;
	private GameMode activity;
	private TimerHandler counter;
	private boolean isPause;
	private int time;
	private Rectangle bg;
	private boolean isAnimation;
	private ProgressListener mProgressListener;

	public ProgressBar(float pX, float pY, float pWidth, float pHeight,
			GameMode activity) {
		super(pX, pY, pWidth, pHeight, activity.getVertexBufferObjectManager());
		this.activity = activity;
		setColor(new Color(0, 0, 0, 0));

		// The fill starts at zero width; its width doubles as the stored value, and getValue
		// truncates it to an int.
		bg = new Rectangle(0, 0, 0, this.getHeight(), this.getVertexBufferObjectManager());
		setBgColor(Color.YELLOW);
		this.attachChild(bg);

		maxValue = (int) getWidth();

		isAnimation = false;

		Line left = new Line(0, 0, 0, this.getHeight(), this.getVertexBufferObjectManager());
		Line bottom = new Line(0, 0, this.getWidth(), 0, this.getVertexBufferObjectManager());
		Line right = new Line(this.getWidth(), 0, this.getWidth(),
				this.getHeight(), this.getVertexBufferObjectManager());
		Line top = new Line(0, this.getHeight(), this.getWidth(),
				this.getHeight(), this.getVertexBufferObjectManager());

		// The frame lines hang off the fill, so they take the outer size and vanish with it
		// whenever the fill is detached during blinking.
		bg.attachChild(left);
		bg.attachChild(bottom);
		bg.attachChild(right);
		bg.attachChild(top);
	}

	public void setProgressListener(ProgressListener progressListener) {
		this.mProgressListener = progressListener;
	}

	public void start() {
		// Reset to 0 value
		isPause = false;
		this.setValue(0);

		// Example: time 60 and maxValue 300 give a tick every 0.2 seconds, so the bar fills 300
		// pixels in 60 seconds.
		counter = new TimerHandler((float) this.time / maxValue, true,
				new ITimerCallback() {

					public void onTimePassed(TimerHandler pTimerHandler) {
						// While paused the timer keeps firing but each tick does nothing, so
						// paused time does not advance the bar.
						if (!isPause) {
							setValue(getValue() + 1);

							// Auto-reset is turned off one step before full width, so the timer fires
							// once more and the bar ends at maxValue without running past it.
							if (getValue() == maxValue - 1)
								stop();

							if (mProgressListener != null)
								mProgressListener.onValueChange(getValue());

							if (isAnimation) {

								// Blink: hide the bar
								if (getValue() % 10 == 0 && getValue() % 20 != 0)
									bg.detachSelf();

								// Blink: show the bar again
								if (getValue() % 20 == 0)
									attachChild(bg);
							}
						}
					}
				});
		activity.getEngine().registerUpdateHandler(counter);
	}

	public TimerHandler getCounter() {
		return counter;
	}

	/**
	 * The timer is created in start, so start must have run before this is called.
	 */
	public void stop() {
		counter.setAutoReset(false);
	}

	public void pause() {
		isPause = true;
	}

	public void resume() {
		isPause = false;
	}

	public void setAnimation(boolean isAnimation) {
		// Turning blinking on hides the fill until the next multiple of 20 reattaches it; turning
		// it off shows the fill again.
		bg.detachSelf();
		this.isAnimation = isAnimation;
		if (!isAnimation)
			attachChild(bg);
	}

	public boolean isAnimation() {
		return isAnimation;
	}

	public void setPreferredHeight(int height) {

		setHeight(height);
		bg.setHeight(height);
	}

	public int getTime() {
		return this.time;
	}

	public void setTime(int time) {
		this.time = time;
	}

	public int getMaxValue() {
		return this.maxValue;
	}

	public void setMaxValue(int maxValue) {
		this.maxValue = maxValue;
		// The width changes too, keeping one pixel of fill per value step.
		this.setWidth(maxValue);
	}

	public int getMinValue() {
		return this.minValue;
	}

	public int getValue() {
		return (int) bg.getWidth();
	}

	public void setValue(int value) {
		bg.setWidth(value);

	}

	public void setBgColor(Color color) {
		bg.setColor(color);
	}

	public interface ProgressListener {
		void onValueChange(int value);
	}
}
