package com.raldadex.cookingdash.component;

import com.raldadex.cookingdash.GameMode;

import java.util.ArrayList;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class People {

	GameMode activity;
	Scene scene;

	AnimatedSprite status;
	private int position;
	private int point;

	// Food require
	ArrayList<Food> requirement;
	Sprite dialog, nameRequirement[];

	// Animation
	LoopEntityModifier vibrate;

	public People(GameMode gameMode, TextureRegion textureDialog,
			TiledTextureRegion textureStatus) {

		this.activity = gameMode;
		scene = activity.getEngine().getScene();

		dialog = new Sprite(0, 0, textureDialog,
				activity.getVertexBufferObjectManager());

		status = new AnimatedSprite(0, 0, textureStatus,
				activity.getVertexBufferObjectManager());

		status.setPosition(-status.getWidth(),
				142 - status.getHeight());

		scene.registerTouchArea(status);
		scene.attachChild(status);

		scene.sortChildren();

		this.point = 0;
	}

	/*
	 * Set the times of each action in Customer
	 * 1. Slide come to board
	 * 2. Show dialog
	 * 3. Shake their hand when hungry
	 * 4. Slide out of the screen
	 */
	public void setModifier(final int position, float beginMoveStartColumn,
			float endMoveStartColumn) {

		// Action when customer is not happy
		vibrate = new LoopEntityModifier(new SequenceEntityModifier(
				new MoveYModifier(0.05f, status.getY() + 2, status.getY() - 2),
				new MoveYModifier(0.05f, status.getY() - 2, status.getY() + 2)));
		
		MoveXModifier showCustomer = new MoveXModifier(1.5f,
				beginMoveStartColumn, endMoveStartColumn) {
			
			protected void onModifierFinished(IEntity pItem) {
				
				// Animation show&hide dialog
				dialog.setPosition(20 - dialog.getWidth(), status.getHeight()
						- dialog.getHeight() + 5);
				showRequirement();
				status.attachChild(dialog);

				status.animate(activity.getTimeAnimateCustomer(), false,
						new AnimatedSprite.IAnimationListener() {

			
					// Animation of hand action
					public void onAnimationFrameChanged(
							AnimatedSprite pAnimatedSprite, int pOldFrameIndex,
							int pNewFrameIndex) {

						// When last action
						if (pNewFrameIndex == 2) {
							status.registerEntityModifier(vibrate);
						}
					}

					public void onAnimationLoopFinished(
							AnimatedSprite pAnimatedSprite,
							int pRemainingLoopCount, int pInitialLoopCount) {
					}

					public void onAnimationStarted(
							AnimatedSprite pAnimatedSprite,
							int pInitialLoopCount) {
					}

					// The customer waited out the whole animation without being served, so it
					// leaves unhappy and removes itself from its slot.
					public void onAnimationFinished(
							AnimatedSprite pAnimatedSprite) {

						activity.getSound().playErrorFork();
						status.unregisterEntityModifier(vibrate);

						// Detach dialog
						activity.runOnUpdateThread(new Runnable() {
							public void run() {
								dialog.detachChildren();
								dialog.detachSelf();
							}
						});

						// Action of moving to outside-screen if customer not
						// happy
						MoveXModifier o = new MoveXModifier(1, status.getX(),
								0 - status.getWidth()) {

							protected void onModifierFinished(IEntity pItem) {
								// The customer's seat is freed only after the slide-out ends; position
								// is that seat, not an index into the list of customers.
								activity.runOnUpdateThread(new Runnable() {

									public void run() {
										removeItem();

										activity.removeCustomer(position);
									}
								});
							}
						};
						status.registerEntityModifier(o);
					}
				});
			}
		};

		status.registerEntityModifier(showCustomer);
	}

	// Remove 1 requirement
	public int remove(Food f) {
		for (int i = 0; i < requirement.size(); i++) {
			if (requirement.get(i).getName().equals(f.getName())) {
				requirement.remove(i);
				showRequirement();
				return requirement.size();
			}
		}
		return -1;
	}

	// Remove the requirements matching the given foods and add their points
	public int remove(ArrayList<Food> arr) {
		for (Food food : arr) {
			// Each food removes one requirement with its name, so an order that repeats a food
			// needs it served as many times.
			for (int i = 0; i < requirement.size(); i++) {
				if (requirement.get(i).getName().equals(food.getName())) {
					requirement.remove(i);
					// Points are scaled by the food's measure as a percentage, e.g. point 50 at
					// measure 80 adds 40.
					point += food.getPoint() * food.getMeasureOfFood() / 100;
					break;
				}
			}
		}
		showRequirement();
		return requirement.size();
	}

	// Get requirement of people
	public ArrayList<Food> getRequirement() {
		return requirement;
	}

	// If has this food requirement, return true, vice case, return false
	public boolean hasRequirement(Food f) {
		for (Food food : requirement) {
			if (food.getName().equals(f.getName()))
				return true;
		}
		return false;
	}

	// Check if people require every food in the list
	public boolean hasRequirement(ArrayList<Food> arr) {
		for (Food food : arr) {
			if (!hasRequirement(food))
				return false;
		}
		return true;
	}

	// Set requirement of people
	public void setRequirement(ArrayList<Food> arr) {
		requirement = arr;
		// An order with more than one food starts with 40 points, and this overwrites any earlier
		// point value.
		if (requirement.size() > 1)
			point = 40;
	}

	// Show dialog requirement of people
	// Size is equal to size of requirement
	public void showRequirement() {

		dialog.detachChildren();
		// Sprites are rebuilt on each call, so the dialog always shows what is still required.
		nameRequirement = new Sprite[requirement.size()];

		for (int i = 0; i < nameRequirement.length; i++) {
			nameRequirement[i] = new Sprite(0, 0, requirement.get(i)
					.getSpriteName().getTextureRegion(),
					activity.getVertexBufferObjectManager());
		}

		// Rows are 22 pixels apart and start above the dialog's middle, and a single item moves
		// down half a row so it sits centred.
		float height = dialog.getScaleCenterY() - 22;

		if (nameRequirement.length == 1)
			height += 11;

		for (int i = 0; i < nameRequirement.length; i++) {

			nameRequirement[i]
					.setPosition(dialog.getScaleCenterX() - 5
							- (nameRequirement[i].getWidth() / 2), i * 22
							+ height);
			dialog.attachChild(nameRequirement[i]);
		}
	}

	public Sprite getDialog() {
		return dialog;
	}

	// Slide customer out of the screen and remove it
	public void removeItem() {
		scene.unregisterTouchArea(status);
		dialog.detachSelf();

		MoveXModifier o = new MoveXModifier(1, status.getX(), -status.getWidth()) {

			protected void onModifierFinished(IEntity pItem) {
				activity.runOnUpdateThread(new Runnable() {

					public void run() {
						status.clearEntityModifiers();
						status.clearUpdateHandlers();
						status.detachSelf();

						status.setVisible(false);
						status.reset();
					}
				});
			}
		};
		status.registerEntityModifier(o);
	}

	// Action when customer fulfill requirement
	public void onHandleRecycleItem(final int point) {

		dialog.detachSelf();
		// Stops the shake so the served customer does not keep shaking during the score frame.
		status.unregisterEntityModifier(vibrate);

		final Sprite score = activity.getScoreSprite(point);

		status.animate(new long[] { 500 }, new int[] { 3 }, false,
				new AnimatedSprite.IAnimationListener() {

					public void onAnimationStarted(
							AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
						score.setPosition(-70, 0);
						status.attachChild(score);
					}

					public void onAnimationFrameChanged(
							AnimatedSprite pAnimatedSprite, int pOldFrameIndex,
							int pNewFrameIndex) {
					}

					public void onAnimationLoopFinished(
							AnimatedSprite pAnimatedSprite,
							int pRemainingLoopCount, int pInitialLoopCount) {
					}

					public void onAnimationFinished(
							AnimatedSprite pAnimatedSprite) {
						score.detachChildren();
						status.detachChild(score);
						removeItem();
					}
				});
	}

	public AnimatedSprite getCustomer() {
		return status;
	}

	public void clear() {
		status.clearEntityModifiers();
		status.stopAnimation();
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public int getPoint() {
		return point;
	}

	public void setPoint(int point) {
		this.point = point;
	}
}
