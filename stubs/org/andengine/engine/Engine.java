// Stand-in for AndEngine's Engine: no GL and nothing is drawn. It updates on the main looper.
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

/**
 * Holds the camera and the current scene. While it runs, a handler on the main looper reposts
 * itself every frame; each frame runs the engine's update handlers, the runnables queued for the
 * update thread, then the scene, with the seconds elapsed since the last frame.
 */
public class Engine {
	private static final long FRAME_MILLIS = 1000 / 60;

	private final Camera camera;
	private Scene scene;
	// Its update runs the engine's update handlers, as an entity's update runs its own.
	private final Entity updateHandlers = new Entity();
	private final List<Runnable> updateThreadRunnables = new ArrayList<Runnable>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean running;
	private long lastFrame;

	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			final long now = SystemClock.uptimeMillis();
			final float seconds = (now - lastFrame) / 1000f;
			lastFrame = now;
			handler.postDelayed(this, FRAME_MILLIS);
			onUpdate(seconds);
		}
	};

	public Engine(final EngineOptions engineOptions) {
		camera = engineOptions.getCamera();
	}

	public void start() {
		if (!running) {
			running = true;
			lastFrame = SystemClock.uptimeMillis();
			handler.post(frame);
		}
	}

	public void stop() {
		running = false;
		handler.removeCallbacks(frame);
	}

	/**
	 * Takes seconds in this stub, where AndEngine's Engine.onUpdate takes nanoseconds.
	 */
	public void onUpdate(final float seconds) {
		updateHandlers.onUpdate(seconds);
		final List<Runnable> runnables = new ArrayList<Runnable>(updateThreadRunnables);
		updateThreadRunnables.clear();
		for (final Runnable r : runnables) {
			r.run();
		}
		if (scene != null) {
			scene.onUpdate(seconds);
		}
	}

	public boolean onTouch(final TouchEvent touchEvent) {
		return scene != null && scene.onSceneTouchEvent(touchEvent);
	}

	/**
	 * Here the runnable runs on the main looper at the next frame; AndEngine runs it on its own
	 * update thread.
	 */
	public void runOnUpdateThread(final Runnable runnable) {
		updateThreadRunnables.add(runnable);
	}

	public void registerUpdateHandler(final IUpdateHandler updateHandler) {
		updateHandlers.registerUpdateHandler(updateHandler);
	}

	public void clearUpdateHandlers() {
		updateHandlers.clearUpdateHandlers();
	}

	public Camera getCamera() {
		return camera;
	}

	public Scene getScene() {
		return scene;
	}

	public void setScene(final Scene scene) {
		this.scene = scene;
	}
}
