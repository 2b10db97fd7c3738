// Stand-in for AndEngine's Entity: the scene tree and its updates; nothing is drawn.
package org.andengine.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.color.Color;

/**
 * A node with a position, scale, rotation, alpha, colour, visibility and z-index, its children,
 * entity modifiers and update handlers. Each update runs the handlers, then the modifiers (a
 * finished one is dropped), then the children.
 */
public class Entity implements IEntity {
	private Entity parent;
	private final List<Entity> children = new ArrayList<Entity>();
	private final List<IEntityModifier> modifiers = new ArrayList<IEntityModifier>();
	private final List<IUpdateHandler> updateHandlers = new ArrayList<IUpdateHandler>();
	private float x, y;
	private float scaleX = 1, scaleY = 1;
	private float rotation;
	private float alpha = 1;
	private Color color = new Color(1, 1, 1);
	private boolean visible = true;
	private int zIndex;

	public Entity() {
	}

	public Entity(final float x, final float y) {
		this.x = x;
		this.y = y;
	}

	/**
	 * Update handlers run here before the modifiers. AndEngine's Entity updates its modifiers
	 * first and then its update handlers, so a handler here sees values from before this frame's
	 * modifier step.
	 */
	public void onUpdate(final float secondsElapsed) {
		for (final IUpdateHandler h : new ArrayList<IUpdateHandler>(updateHandlers)) {
			if (updateHandlers.contains(h)) {
				h.onUpdate(secondsElapsed);
			}
		}
		for (final IEntityModifier m : new ArrayList<IEntityModifier>(modifiers)) {
			if (modifiers.contains(m)) {
				m.onUpdate(secondsElapsed, this);
				if (m.isFinished()) {
					modifiers.remove(m);
				}
			}
		}
		for (final Entity child : new ArrayList<Entity>(children)) {
			if (child.parent == this) {
				child.onUpdate(secondsElapsed);
			}
		}
	}

	/** A child that has another parent is moved here. */
	public void attachChild(final Entity child) {
		// AndEngine throws IllegalStateException when the entity already has a parent, but this
		// stub detaches it silently.
		child.detachSelf();
		children.add(child);
		child.parent = this;
	}

	public boolean detachChild(final Entity child) {
		if (!children.remove(child)) {
			return false;
		}
		child.parent = null;
		return true;
	}

	@Override
	public boolean detachSelf() {
		return parent != null && parent.detachChild(this);
	}

	public void detachChildren() {
		for (final Entity child : children) {
			child.parent = null;
		}
		children.clear();
	}

	/** Nothing is drawn here, so there is no vertex buffer to free. */
	public void dispose() {
	}

	public Entity getParent() {
		return parent;
	}

	public int getChildCount() {
		return children.size();
	}

	public Entity getChildByIndex(final int index) {
		return children.get(index);
	}

	public void sortChildren() {
		Collections.sort(children, new Comparator<Entity>() {
			@Override
			public int compare(final Entity a, final Entity b) {
				return a.zIndex - b.zIndex;
			}
		});
	}

	/** Scene coordinates to this entity's own, through all its parents and their scale. */
	public float[] convertSceneToLocalCoordinates(final float sceneX, final float sceneY) {
		// Rotation is left out here, unlike AndEngine, whose scene-to-local conversion includes
		// rotation.
		final float[] p = parent == null ? new float[] { sceneX, sceneY }
				: parent.convertSceneToLocalCoordinates(sceneX, sceneY);
		p[0] = (p[0] - x - getScaleCenterX()) / scaleX + getScaleCenterX();
		p[1] = (p[1] - y - getScaleCenterY()) / scaleY + getScaleCenterY();
		return p;
	}

	public void registerEntityModifier(final IEntityModifier modifier) {
		modifiers.add(modifier);
	}

	public boolean unregisterEntityModifier(final IEntityModifier modifier) {
		return modifiers.remove(modifier);
	}

	public void clearEntityModifiers() {
		modifiers.clear();
	}

	public void registerUpdateHandler(final IUpdateHandler updateHandler) {
		updateHandlers.add(updateHandler);
	}

	public void clearUpdateHandlers() {
		updateHandlers.clear();
	}

	/** Back to visible, unscaled, unrotated and opaque, with no modifiers or handlers. */
	public void reset() {
		visible = true;
		scaleX = scaleY = 1;
		rotation = 0;
		alpha = 1;
		modifiers.clear();
		updateHandlers.clear();
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public void setX(final float x) {
		this.x = x;
	}

	public void setY(final float y) {
		this.y = y;
	}

	public void setPosition(final float x, final float y) {
		this.x = x;
		this.y = y;
	}

	public void setPosition(final Entity other) {
		setPosition(other.x, other.y);
	}

	/**
	 * This stub fixes the scale centre at 0 and has no setScaleCenter, unlike AndEngine's Entity,
	 * where the scale centre can be set.
	 */
	public float getScaleCenterX() {
		return 0;
	}

	public float getScaleCenterY() {
		return 0;
	}

	public void setScale(final float scale) {
		scaleX = scaleY = scale;
	}

	public void setScaleX(final float scaleX) {
		this.scaleX = scaleX;
	}

	public void setScaleY(final float scaleY) {
		this.scaleY = scaleY;
	}

	public void setRotation(final float rotation) {
		this.rotation = rotation;
	}

	public void setAlpha(final float alpha) {
		this.alpha = alpha;
	}

	public void setColor(final Color color) {
		this.color = color;
	}

	public void setColor(final float red, final float green, final float blue) {
		color = new Color(red, green, blue);
	}

	public void setColor(final float red, final float green, final float blue, final float alpha) {
		color = new Color(red, green, blue, alpha);
	}

	public void setVisible(final boolean visible) {
		this.visible = visible;
	}

	public void setZIndex(final int zIndex) {
		this.zIndex = zIndex;
	}
}
