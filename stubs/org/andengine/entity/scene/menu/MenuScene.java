// Stand-in for AndEngine's MenuScene: a scene that knows its camera, opened as a child scene.
package org.andengine.entity.scene.menu;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;

public class MenuScene extends Scene {
	private Camera camera;

	public MenuScene() {
	}

	public MenuScene(final Camera camera) {
		this.camera = camera;
	}

	public Camera getCamera() {
		return camera;
	}
}
