/*
 * Represents one ingredient sprite that is moved between cooking utensils, cooked and scored. The
 * public constructor loads the food, label and status-frame textures from assets, while clone
 * makes a copy that reuses those textures and adds the burnt and percentage texts. putFoodOnPan
 * moves the food onto the utensil at place, swaps it for the status sprite and runs a timed frame
 * animation with a progress bar. isCooked turns on when cooking finishes and off when the food
 * burns. putFoodOnDish then shows a doneness percentage taken from that bar, and remove or
 * processEndgame take its scene objects down.
 */
package com.raldadex.cookingdash.component;

import com.raldadex.cookingdash.GameMode;
import com.raldadex.cookingdash.sound.SoundFx;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.IModifier;

public class Food extends Sprite {

	/** LoopEntityModifier loopScale */
	private LoopEntityModifier loopScale = new LoopEntityModifier(
			new SequenceEntityModifier(new ScaleModifier(1f, 1.1f, 0.9f),
					new ScaleModifier(1f, 0.9f, 1.1f)));

	/** GameMode activity */
	private GameMode activity;

	/** String type, name */
	private String type, name;

	/** int numberOfStatus, place, point */
	private int numberOfStatus, place, point;

	/** boolean isChoose, isCooked */
	private boolean isChoose, isCooked;

	/**
	 * Doneness percentage shown by measure; clone sets it to 100 and putFoodOnDish recomputes it
	 * from the progress bar, capped at 100.
	 */
	private int measureOfFood;

	/** AnimatedSprite status */
	private AnimatedSprite status;

	/** Sprite spriteName */
	private Sprite spriteName;

	/** Text burnt, measure */
	private Text burnt, measure;

	/** ProgressBar progressbarTimer */
	private ProgressBar progressbarTimer;

	/** Sprite current, next */
	Sprite current, next;

	/**
	 * Loads the food image, its name label and its status frames from gfx/food assets named after
	 * name; burnt and measure are not created here, and place stays 0 until setPlace.
	 */
	public Food(GameMode activity, String type, String name, int numberOfStatus) {
		super(0, 0, createTextureRegion(activity, name),
				activity.getVertexBufferObjectManager());

		this.type = type;
		this.name = name;
		this.numberOfStatus = numberOfStatus;
		this.activity = activity;
		this.isChoose = false;
		// Food with at most one status image counts as already cooked and is worth 160 points;
		// food with more starts uncooked and is worth 200.
		if (numberOfStatus <= 1) {
			this.isCooked = true;
			this.point = 160;
		} else {
			this.isCooked = false;
			this.point = 200;
		}

		BitmapTextureAtlas spriteMap = new BitmapTextureAtlas(
				activity.getTextureManager(), 128, 32, TextureOptions.BILINEAR);
		spriteName = new Sprite(0, 0, BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(spriteMap, activity.getApplicationContext(),
						"gfx/food/word_" + name + ".png", 0, 0),
				activity.getVertexBufferObjectManager());

		createStatus();

		spriteMap.load();
	}

	/**
	 * Static because it runs inside the super call, before the instance is set up; it loads a 128
	 * by 64 atlas and returns the region of gfx/food/<name>.png.
	 */
	private static TextureRegion createTextureRegion(SimpleBaseGameActivity activity,
			String name) {
		BitmapTextureAtlas spriteMap = new BitmapTextureAtlas(
				activity.getTextureManager(), 128, 64, TextureOptions.BILINEAR);
		spriteMap.load();
		return BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				spriteMap, activity.getApplicationContext(), "gfx/food/" + name
						+ ".png", 0, 0);
	}

	/**
	 * Builds the copy through the private constructor, so no asset is read again: texture regions
	 * are reused, fields are copied, measureOfFood is reset to 100, and fresh burnt and percentage
	 * texts are made. place is not copied, so a clone stays at 0 until setPlace.
	 */
	@Override
	public Food clone() {
		Food f = new Food(getTextureRegion(), activity
				.getVertexBufferObjectManager());
		f.activity = this.activity;
		f.type = this.type;
		f.name = this.name;
		f.numberOfStatus = this.numberOfStatus;
		f.isCooked = this.isCooked;
		f.point = this.point;
		f.measureOfFood = 100;
		f.setPosition(this);
		f.spriteName = new Sprite(0, 0, spriteName.getTextureRegion(), activity.getVertexBufferObjectManager());
		if (this.status != null){
			f.status = new AnimatedSprite(0,0,this.status.getTiledTextureRegion(),activity.getVertexBufferObjectManager());
		}
		f.isChoose = false;
		f.burnt = new Text(0, 0, activity.getFont(), "Cháy!", getVertexBufferObjectManager());
		f.measure = new Text(0, 0, activity.getFont(), f.measureOfFood+"%", getVertexBufferObjectManager());
		f.measure.setColor(Color.YELLOW);
		f.measure.setScale(1.2f);
		return f;
	}

	/**
	 * Only sets up the sprite; clone fills in the other fields.
	 */
	private Food(ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(0, 0, pTextureRegion, pVertexBufferObjectManager);
	}

	/**
	 * Builds the status sprite from numbered assets: none for zero, one tile from <name>1.png for
	 * one, and a strip of the four images <name>1 to <name>4 for any higher count.
	 */
	public void createStatus() {
		if (numberOfStatus == 0) {
			return;
		} else if (numberOfStatus == 1) {
			BitmapTextureAtlas spriteMap1 = new BitmapTextureAtlas(
					activity.getTextureManager(), 128, 64,
					TextureOptions.BILINEAR);
			ITextureRegion raw = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(spriteMap1, activity
							.getApplicationContext(), "gfx/food/" + name
							+ "1.png", 0, 0);
			status = new AnimatedSprite(0, 0, TiledTextureRegion.create(
					spriteMap1, 0, 0, (int) raw.getWidth(),
					(int) raw.getHeight(), 1, 1), activity
					.getVertexBufferObjectManager());
			spriteMap1.load();
		} else {
			BitmapTextureAtlas spriteMap = new BitmapTextureAtlas(
					activity.getTextureManager(), 512, 64,
					TextureOptions.BILINEAR);
			ITextureRegion raw = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(spriteMap, activity
							.getApplicationContext(), "gfx/food/" + name
							+ "1.png", 0, 0);
			// Each frame is placed at a multiple of the first image's width, so all four must
			// share that width and four times it must fit the 512-pixel atlas. With a 100-pixel
			// frame the tiles start at 0, 100, 200 and 300, and the tiled region is 400 wide.
			float w = raw.getWidth();
			float h = raw.getHeight();
			BitmapTextureAtlasTextureRegionFactory.createFromAsset(spriteMap,
					activity.getApplicationContext(), "gfx/food/" + name
							+ "2.png", (int) w, 0);
			BitmapTextureAtlasTextureRegionFactory.createFromAsset(spriteMap,
					activity.getApplicationContext(), "gfx/food/" + name
							+ "3.png", 2 * (int) w, 0);
			BitmapTextureAtlasTextureRegionFactory.createFromAsset(spriteMap,
					activity.getApplicationContext(), "gfx/food/" + name
							+ "4.png", 3 * (int) w, 0);

			status = new AnimatedSprite(0, 0, TiledTextureRegion.create(
					spriteMap, 0, 0, (int) (4 * w), (int) h, 4, 1), activity
					.getVertexBufferObjectManager());
			spriteMap.load();
		}

	}

	/**
	 * Pulses the given sprite and centres the name label above this food, with the label's bottom
	 * a fifth of its own height above the food's top.
	 */
	public void hasFocus(Sprite object) {
		object.registerEntityModifier(loopScale);
		spriteName.setPosition(getX() + getWidth() / 2 - spriteName.getWidth()
				/ 2, getY() - spriteName.getHeight() * 1.2f);
		activity.getEngine().getScene().attachChild(spriteName);
		isChoose = true;
	}

	/**
	 * Resets the scale because the pulse can stop anywhere between 0.9 and 1.1.
	 */
	public void lostFocus(Sprite object) {
		object.unregisterEntityModifier(loopScale);
		object.setScale(1);
		spriteName.detachSelf();
		isChoose = false;
	}

	/**
	 * Relies on setPlace having chosen the pan, on four status tiles and on burnt, which only
	 * clone creates.
	 */
	public void putFoodOnPan() {
		final CookingUtensil pan = activity.getCookingUtensil()[place];
		this.registerEntityModifier(new ParallelEntityModifier(
				new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						final Food item = (Food) pItem;
						// Deferred to the update thread, as elsewhere, so the scene is not
						// changed while it is being walked.
						activity.runOnUpdateThread(new Runnable() {

							@Override
							public void run() {
								item.detachSelf();
							}
						});
						// Centres the status sprite where the food landed, replacing the food
						// sprite.
						status.setPosition(item.getX() + item.getWidth() / 2
								- status.getWidth() / 2, item.getY()
								+ item.getHeight() / 2 - status.getHeight()
								/ 2);
						activity.getEngine().getScene().attachChild(status);

						// Per-frame durations in milliseconds: two 3-second cooking frames, then 5
						// seconds before burning. Frames 0 to 2 play once.
						final long timeFryingFood[] = new long[] { 3000, 3000,
								5000 };
						status.animate(timeFryingFood, 0, 2, false,
								new AnimatedSprite.IAnimationListener() {

									@Override
									public void onAnimationStarted(
											AnimatedSprite pAnimatedSprite,
											int pInitialLoopCount) {

										final CookingUtensil pan = activity
												.getCookingUtensil()[item
												.getPlace()];

										activity.getSound().playFrying(item.getPlace()-3);
										// The bar sits just below the pan and first counts (3000 +
										// 3000) / 1000 = 6 seconds.
										progressbarTimer = new ProgressBar(
												pan.getX(), pan.getY()
														+ pan.getHeight(), 100,
												7, activity);
										progressbarTimer
												.setTime((int) ((timeFryingFood[0] + timeFryingFood[1]) / 1000));
										progressbarTimer
												.setProgressListener(new ProgressBar.ProgressListener() {

													@Override
													public void onValueChange(
															int value) {
														// Matches only once: after the cooking run reaches
														// its maximum, the bar is switched into animation
														// mode, so reaching the maximum again during the red
														// 5-second run fails the check.
														if (value == progressbarTimer
																.getMaxValue()
																&& !progressbarTimer
																		.isAnimation()) {
															isCooked = true;
															// While this food is selected, dishes that can still
															// take food and do not hold it show their spinning
															// marker.
															if (item.isChoose)
																for (CookingUtensil c : activity
																		.getCookingUtensil()) {
																	if (c.getType()
																			.equals("dish")
																			&& c.hasUsed()
																			&& !c.contain(item)) {
																		c.showAnimation();
																	}
																}

															progressbarTimer
																	.setTime((int) timeFryingFood[2]/1000);
															progressbarTimer
																	.setBgColor(Color.RED);
															progressbarTimer
																	.setValue(0);
															progressbarTimer
																	.setAnimation(true);
															progressbarTimer
																	.start();
														}
													}
												});
										activity.getEngine().getScene()
												.attachChild(progressbarTimer);
										progressbarTimer.start();

										// The cross-fade sprites made on each frame change show
										// the progress in place of the status sprite until it
										// burns.
										status.setVisible(false);
									}

									@Override
									public void onAnimationLoopFinished(
											AnimatedSprite pAnimatedSprite,
											int pRemainingLoopCount,
											int pInitialLoopCount) {
									}

									@Override
									public void onAnimationFrameChanged(
											AnimatedSprite pAnimatedSprite,
											int pOldFrameIndex,
											final int pNewFrameIndex) {
										// Each frame change fades the new tile into the following
										// one over that frame's duration; after frame 2 the
										// following tile is 3, the last one.
										current = new Sprite(pAnimatedSprite
												.getX(),
												pAnimatedSprite.getY(),
												pAnimatedSprite
														.getTiledTextureRegion()
														.getTextureRegion(
																pNewFrameIndex),
												activity
														.getVertexBufferObjectManager());

										next = new Sprite(pAnimatedSprite
												.getX(),
												pAnimatedSprite.getY(),
												pAnimatedSprite
														.getTiledTextureRegion()
														.getTextureRegion(
																pNewFrameIndex + 1),
												activity
														.getVertexBufferObjectManager());

										current
												.registerEntityModifier(new AlphaModifier(
														timeFryingFood[pNewFrameIndex] / 1000,
														1, 0,
														new IEntityModifier.IEntityModifierListener() {

															@Override
															public void onModifierStarted(
																	IModifier<IEntity> pModifier,
																	IEntity pItem) {
															}

															@Override
															public void onModifierFinished(
																	IModifier<IEntity> pModifier,
																	final IEntity pItem) {
																activity.runOnUpdateThread(new Runnable() {
																	
																	@Override
																	public void run() {
																		pItem.detachSelf();
																	}
																});
															}
														}));
										next
												.registerEntityModifier(new AlphaModifier(
														timeFryingFood[pNewFrameIndex] / 1000,
														0, 1,
														new IEntityModifier.IEntityModifierListener() {

															@Override
															public void onModifierStarted(
																	IModifier<IEntity> pModifier,
																	IEntity pItem) {
															}

															@Override
															public void onModifierFinished(
																	IModifier<IEntity> pModifier,
																	final IEntity pItem) {
																activity.runOnUpdateThread(new Runnable() {
																	
																	@Override
																	public void run() {
																		pItem.detachSelf();
																	}
																});
															}
														}));

										activity.getEngine().getScene()
												.attachChild(current);
										activity.getEngine().getScene()
												.attachChild(next);
									}

									@Override
									public void onAnimationFinished(
											AnimatedSprite pAnimatedSprite) {
										// Holds the last tile; the food no longer counts as
										// cooked, and selected dishes hide their markers.
										status.setCurrentTileIndex(3);
										isCooked = false;
										if (item.isChoose) {
											for (CookingUtensil c : activity
													.getCookingUtensil()) {
												if (c.getType().equals("dish"))
													c.hideAnimation();
											}
										}
										// Detached first because an AndEngine entity can have only
										// one parent; as a child, it is positioned in the status
										// sprite's own coordinates.
										burnt.detachSelf();
										burnt.setPosition(status.getWidth() / 2 - burnt.getWidth()/2,
												status.getHeight() / 2 - burnt.getHeight() / 2);
										status.attachChild(burnt);
										status.setVisible(true);
									}
								});
					}
				},
				new MoveModifier(
						1,
						this.getX(),
						pan.getX() + pan.getWidth() / 2 - this.getWidth() / 2,
						this.getY(), pan.getY() + pan.getHeight() / 2
								- this.getHeight() / 2),
				new RotationModifier(1, 360, 0)));
		activity.getEngine().getScene().attachChild(this);
	}

	
	/**
	 * Freezes this food: stops its movement and frame animation, halts any fade in progress, and
	 * stops the frying sound with the same place - 3 index that started it.
	 */
	public void processEndgame(){
		this.clearEntityModifiers();
		status.stopAnimation();
		if (current != null)
			current.clearEntityModifiers();
		if (next != null)
			next.clearEntityModifiers();
		SoundFx.getInstance(activity).stopFrying(place - 3);
	}
	
	/**
	 * Both the destination and the finish handler read place, so setPlace must already name the
	 * target utensil.
	 */
	public void putFoodOnDish() {
		if (current != null)
			current.detachSelf();
		if (next != null)
			next.detachSelf();

		CookingUtensil pan = activity.getCookingUtensil()[getPlace()];

		// Fried food is shown by its status sprite by now, so that sprite is moved; plain food
		// moves itself.
		Sprite view;
		if (getNumberOfStatus() > 0) {
			view = status;
		} else {
			view = this;
		}

		if (progressbarTimer != null) {
			// The percentage drops as the bar's value grows: a value of 40 gives 75, while 5 gives
			// 110, which is capped to 100 below. Food never put on the bar keeps its current
			// value.
			measureOfFood = 115 - progressbarTimer.getValue();
		}

		if (measureOfFood > 100) {
			measureOfFood = 100;
		}
		measure.setText(measureOfFood + "%");

		ParallelEntityModifier parallelEntityModifier = new ParallelEntityModifier(
				new MoveModifier(
						0.5f,
						getX(),
						pan.getX() + pan.getWidth() / 2 - view.getWidth() / 2,
						getY(),
						pan.getY() + pan.getHeight() / 2 - view.getHeight() / 2),
				new RotationModifier(0.5f, 360, 0));

		// Fried food: the bar is stopped and taken down, the status sprite is moved, and the
		// percentage is centred on it on arrival.
		if (numberOfStatus > 1) {
			status.setVisible(true);
			progressbarTimer.stop();
			progressbarTimer.detachSelf();
			parallelEntityModifier
					.addModifierListener(new IModifier.IModifierListener<IEntity>() {

						@Override
						public void onModifierFinished(
								IModifier<IEntity> pModifier, IEntity pItem) {
							measure.setPosition(status.getX()
									+ status.getWidth() / 2
									- measure.getWidth() / 2, status.getY()
									+ status.getHeight() / 2
									- measure.getHeight() / 2);
							activity.getEngine().getScene()
									.attachChild(measure);
						}

						@Override
						public void onModifierStarted(
								IModifier<IEntity> pModifier, IEntity pItem) {
						}

					});
			status.stopAnimation();
			status.registerEntityModifier(parallelEntityModifier);
		} else {
			parallelEntityModifier
					.addModifierListener(new IModifier.IModifierListener<IEntity>() {

						@Override
						public void onModifierFinished(
								IModifier<IEntity> pModifier, IEntity pItem) {
							final Food item = (Food) pItem;
							// The utensil is looked up by place when the move ends, not when it
							// began.
							CookingUtensil pan = activity.getCookingUtensil()[item
									.getPlace()];
							// If that utensil holds no food by then, the sprite is only taken down
							// and no percentage is shown.
							if (pan.getFoods().size() == 0) {
								activity.runOnUpdateThread(new Runnable() {

									@Override
									public void run() {
										item.detachSelf();
									}
								});
								return;
							}
							// Detaches are deferred to the update thread, as in putFoodOnPan.
							if (numberOfStatus > 0) {
								// In this branch a positive count means a single status image,
								// which replaces the food on arrival.
								activity.runOnUpdateThread(new Runnable() {

									@Override
									public void run() {
										item.detachSelf();
									}
								});
								status.setPosition(
										item.getX() + item.getWidth() / 2
												- status.getWidth() / 2,
										item.getY() + item.getHeight() / 2
												- status.getHeight() / 2);
								activity.getEngine().getScene()
										.attachChild(status);
							}

							measure.setPosition(item.getX() + item.getWidth()
									/ 2 - measure.getWidth() / 2, item.getY()
									+ item.getHeight() / 2
									- measure.getHeight() / 2);
							activity.getEngine().getScene()
									.attachChild(measure);
						}

						@Override
						public void onModifierStarted(
								IModifier<IEntity> pModifier, IEntity pItem) {
						}
					});
			this.registerEntityModifier(parallelEntityModifier);

			activity.getEngine().getScene().attachChild(this);

		}
	}

	/**
	 * Null checks cover objects that exist only after frying or after a frame change; measure must
	 * exist, so this expects a clone.
	 */
	public void remove() {
		if (progressbarTimer != null) {
			progressbarTimer.stop();
			progressbarTimer.detachSelf();
		}
		if (current != null) {
			current.detachSelf();
		}
		if (next != null) {
			next.detachSelf();
		}
		if (numberOfStatus > 1){
			status.stopAnimation();
		}
		this.detachSelf();
		if (status != null)
			status.detachSelf();
		spriteName.detachSelf();
		measure.detachSelf();
		
	}

	public int getPlace() {
		return place;
	}

	/**
	 * Also adds this food to the utensil at that index through put; it is not taken out of any
	 * utensil it was in before.
	 */
	public void setPlace(int place) {
		this.place = place;
		activity.getCookingUtensil()[place].put(this);
	}

	public String getType() {
		return type;
	}

	public AnimatedSprite getStatus() {
		return status;
	}

	public boolean isChoose() {
		return isChoose;
	}

	public void setChoose(boolean isChoose) {
		this.isChoose = isChoose;
	}

	public String getName() {
		return name;
	}

	public int getNumberOfStatus() {
		return numberOfStatus;
	}

	public Sprite getSpriteName() {
		return spriteName;
	}

	public boolean isCooked() {
		return isCooked;
	}

	public void setCooked(boolean isCooked) {
		this.isCooked = isCooked;
	}

	public int getPoint() {
		return point;
	}

	public void setPoint(int point) {
		this.point = point;
	}

	public int getMeasureOfFood() {
		return measureOfFood;
	}

	public void setMeasureOfFood(int measureOfFood) {
		this.measureOfFood = measureOfFood;
	}

	public Text getMeasure() {
		return measure;
	}

	public ProgressBar getProgressbarTimer() {
		return progressbarTimer;
	}

}
