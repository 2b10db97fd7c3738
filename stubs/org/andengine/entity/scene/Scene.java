// Stand-in for AndEngine's Scene: touch areas, touch listeners and child scenes; nothing is drawn.
package org.andengine.entity.scene;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.input.touch.TouchEvent;

/**
 * A touch goes to an open child scene first; with modal touch it goes nowhere else. Then it goes
 * to the touch areas that contain it, the last registered first: the area's own onAreaTouched,
 * and when that returns false the scene's area listener. When no area took it, the scene's touch
 * listener gets it. With modal update, the scene does not update itself while its child is open.
 */
public class Scene extends Entity {
	private SpriteBackground background;
	private final List<ITouchArea> touchAreas = new ArrayList<ITouchArea>();
	private IOnAreaTouchListener onAreaTouchListener;
	private IOnSceneTouchListener onSceneTouchListener;
	private Scene parentScene, childScene;
	private boolean childModalUpdate, childModalTouch;

	@Override
	public void onUpdate(final float secondsElapsed) {
		if (childScene != null) {
			childScene.onUpdate(secondsElapsed);
			if (childModalUpdate) {
				return;
			}
		}
		if (background != null) {
			background.getSprite().onUpdate(secondsElapsed);
		}
		super.onUpdate(secondsElapsed);
	}

	public boolean onSceneTouchEvent(final TouchEvent touchEvent) {
		if (childScene != null && (childScene.onSceneTouchEvent(touchEvent) || childModalTouch)) {
			return true;
		}
		final List<ITouchArea> areas = new ArrayList<ITouchArea>(touchAreas);
		for (int i = areas.size() - 1; i >= 0; i--) {
			final ITouchArea area = areas.get(i);
			if (area.contains(touchEvent.getX(), touchEvent.getY())) {
				final float[] local = area.convertSceneToLocalCoordinates(touchEvent.getX(),
						touchEvent.getY());
				if (area.onAreaTouched(touchEvent, local[0], local[1])
						|| onAreaTouchListener != null && onAreaTouchListener.onAreaTouched(
								touchEvent, area, local[0], local[1])) {
					return true;
				}
			}
		}
		return onSceneTouchListener != null
				&& onSceneTouchListener.onSceneTouchEvent(this, touchEvent);
	}

	public void setChildScene(final Scene child, final boolean modalDraw,
			final boolean modalUpdate, final boolean modalTouch) {
		if (childScene != null) {
			childScene.parentScene = null;
		}
		childScene = child;
		child.parentScene = this;
		childModalUpdate = modalUpdate;
		childModalTouch = modalTouch;
	}

	public boolean hasChildScene() {
		return childScene != null;
	}

	public Scene getChildScene() {
		return childScene;
	}

	/** Closes this scene where it is open as a child scene. */
	public void back() {
		// This stub leaves this scene's own child scene open; AndEngine's back clears it first.
		if (parentScene != null) {
			parentScene.childScene = null;
			parentScene = null;
		}
	}

	public void setBackground(final SpriteBackground background) {
		this.background = background;
	}

	public void setBackgroundEnabled(final boolean enabled) {
	}

	public void registerTouchArea(final ITouchArea touchArea) {
		touchAreas.add(touchArea);
	}

	public boolean unregisterTouchArea(final ITouchArea touchArea) {
		return touchAreas.remove(touchArea);
	}

	public void clearTouchAreas() {
		touchAreas.clear();
	}

	public void setOnAreaTouchListener(final IOnAreaTouchListener listener) {
		onAreaTouchListener = listener;
	}

	public void setOnSceneTouchListener(final IOnSceneTouchListener listener) {
		onSceneTouchListener = listener;
	}
}
