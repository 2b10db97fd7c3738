// Stand-in for AndEngine's EngineOptions: only the camera is used; there is no screen to set up.
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

public class EngineOptions {
	private final Camera camera;

	public EngineOptions(final boolean fullscreen, final ScreenOrientation screenOrientation,
			final RatioResolutionPolicy resolutionPolicy, final Camera camera) {
		// Fullscreen, orientation and policy are ignored here; AndEngine's options keep them.
		this.camera = camera;
	}

	public Camera getCamera() {
		return camera;
	}
}
