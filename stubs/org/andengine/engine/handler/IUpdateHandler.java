// Stand-in for AndEngine's IUpdateHandler: called once a frame with the seconds elapsed.
package org.andengine.engine.handler;

public interface IUpdateHandler {
	/**
	 * AndEngine's IUpdateHandler also declares reset(); this stub has none.
	 */
	void onUpdate(float secondsElapsed);
}
