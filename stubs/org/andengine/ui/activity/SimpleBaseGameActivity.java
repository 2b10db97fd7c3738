// Stand-in for AndEngine's SimpleBaseGameActivity: an Activity that runs the stand-in Engine.
// Nothing is drawn; its view only passes touches on to the engine.
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * In onCreate it builds the engine from onCreateEngineOptions, loads the resources and shows the
 * scene from onCreateScene; the engine runs between onResume and onPause. A touch on the view is
 * turned from view pixels into camera coordinates and goes to the current scene.
 */
public abstract class SimpleBaseGameActivity extends Activity {
	protected Engine mEngine;
	private boolean gameLoaded;
	private final TextureManager textureManager = new TextureManager();
	private final FontManager fontManager = new FontManager();
	private final VertexBufferObjectManager vertexBufferObjectManager = new VertexBufferObjectManager();

	public abstract EngineOptions onCreateEngineOptions();

	protected abstract void onCreateResources();

	protected abstract Scene onCreateScene();

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mEngine = new Engine(onCreateEngineOptions());
		setContentView(new View(this) {
			@Override
			public boolean onTouchEvent(final MotionEvent event) {
				final Camera camera = mEngine.getCamera();
				final float scaleX = getWidth() > 0 ? camera.getWidth() / getWidth() : 1;
				final float scaleY = getHeight() > 0 ? camera.getHeight() / getHeight() : 1;
				return mEngine.onTouch(new TouchEvent(event.getActionMasked(),
						event.getX() * scaleX, event.getY() * scaleY));
			}
		});
		// Resources and scene are made here in onCreate, unlike AndEngine, which waits until its
		// GL surface exists.
		onCreateResources();
		mEngine.setScene(onCreateScene());
		gameLoaded = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		onResumeGame();
	}

	@Override
	protected void onPause() {
		super.onPause();
		onPauseGame();
	}

	public void onResumeGame() {
		mEngine.start();
	}

	public void onPauseGame() {
		mEngine.stop();
	}

	public boolean isGameLoaded() {
		return gameLoaded;
	}

	public Engine getEngine() {
		return mEngine;
	}

	public TextureManager getTextureManager() {
		return textureManager;
	}

	public FontManager getFontManager() {
		return fontManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return vertexBufferObjectManager;
	}

	public void runOnUpdateThread(final Runnable runnable) {
		mEngine.runOnUpdateThread(runnable);
	}
}
