// Stand-in for AndEngine's RatioResolutionPolicy: nothing is drawn, so there is no surface to size.
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {
	/**
	 * The ratio is ignored here; AndEngine's policy keeps it to size the view.
	 */
	public RatioResolutionPolicy(final float width, final float height) {
	}
}
