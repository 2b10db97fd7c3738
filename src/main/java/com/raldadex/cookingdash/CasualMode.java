/*
 * Runs a cooking-shop game mode whose difficulty comes from the "type" intent extra. loadResource
 * packs every image into one 1024x1024 atlas and builds the category tabs, trash can, level badge
 * and progress bar. initCookingUtensil creates three dishes at indices 0-2 and four pans at 3-6,
 * and that index split is relied on throughout. Play runs from raw food to a pan, from cooked food
 * to a dish, and from the dish to a customer. Serving adds to score and exp, and a full bar calls
 * levelUp, which shortens customer spawn and wait times.
 */
package com.raldadex.cookingdash;

import com.raldadex.cookingdash.component.CookingUtensil;
import com.raldadex.cookingdash.component.Food;
import com.raldadex.cookingdash.component.People;

import java.util.ArrayList;
import java.util.Random;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.modifier.IModifier;

public class CasualMode extends GameMode {
	public static final String EASY = "easy";
	public static final String NORMAL = "normal";
	public static final String HARD = "hard";
	private AnimatedSprite trash;
	private TiledSprite meatSprite;
	private TiledSprite vegetableSprite;
	private TiledSprite foodSprite;
	private Sprite progress;
	private Sprite lvSprite;
	private Text lvText;
	private Sprite lvUp;
	private TiledTextureRegion scoreRegion;
	private TextureRegion panRegion, dishRegion, missRegion;
	private TiledTextureRegion bestRegion;
	/**
	 * Points toward the next level; levelUp subtracts LV_UP so any overflow carries over.
	 */
	private int exp;
	private int LV_UP;
	private int missCount;
	private int level;
	private int progressWidth;
	/**
	 * Seats 0-3 currently taken, kept as a string of digits, e.g. "02" means seats 0 and 2 are
	 * occupied.
	 */
	private String index;
	private String type;
	// Seconds between new customers, indexed by timeGenerateCustomer
	// (Easy: 0, Normal: 1, Hard: 2)
	private int[] timeGenerate;
	/**
	 * Exp needed to finish each level, read by levelUp as expUpLv[level - 1].
	 */
	private int[] expUpLv = new int[] { 600, 800, 900, 900, 900, 1400, 1400,
			1400, 1700, 2000 };
	/**
	 * Difficulty step from 0 to 3, used both as the index into timeGenerate and as the tier passed
	 * to setTimeAnimateCustomer.
	 */
	private int timeGenerateCustomer;

	@Override
	protected void loadResource() {
		BitmapTextureAtlas bitmapTextureAtlas = new BitmapTextureAtlas(
				getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
		bitmapTextureAtlas.load();

		bgSprite = new Sprite(
				0,
				0,
				BitmapTextureAtlasTextureRegionFactory.createFromAsset(
						bitmapTextureAtlas, this, "gfx/background/bg.png", 0, 0),
				getVertexBufferObjectManager());
		help = new Sprite(
				0,
				0,
				BitmapTextureAtlasTextureRegionFactory.createFromAsset(
						bitmapTextureAtlas, this, "gfx/background/help.png",
						0, 480), getVertexBufferObjectManager());
		progress = new Sprite(
				0,
				0,
				BitmapTextureAtlasTextureRegionFactory.createFromAsset(
						bitmapTextureAtlas, this, "gfx/common/progress.png", 0,
						960), getVertexBufferObjectManager());
		// Centres the bar horizontally, 10 px from the top of the background.
		progress
				.setPosition((bgSprite.getWidth() / 2 - progress.getWidth() / 2),
						10);
		bgSprite.attachChild(progress);
		// The full width is saved before the bar is shrunk to zero, because the fill is later
		// drawn as progressWidth * exp / LV_UP.
		progressWidth = (int) progress.getWidth();
		progress.setWidth(0);

		// Ten digit tiles in a row; getBestRegion maps digit 0 to tile 9 and digit d to tile d -
		// 1.
		bestRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(bitmapTextureAtlas, this,
						"gfx/common/best.png", 800, 450, 10, 1);
		scoreRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(bitmapTextureAtlas, this,
						"gfx/common/score.png", 540, 960, 10, 1);

		lvSprite = new Sprite(
				0,
				0,
				BitmapTextureAtlasTextureRegionFactory.createFromAsset(
						bitmapTextureAtlas, this, "gfx/common/level.png", 800,
						470), getVertexBufferObjectManager());
		lvSprite.setPosition((bgSprite.getWidth() / 2 - lvSprite.getWidth()
				/ 2), 13);
		lvUp = new Sprite(
				0,
				0,
				BitmapTextureAtlasTextureRegionFactory.createFromAsset(
						bitmapTextureAtlas, this, "gfx/common/level_up.png",
						267, 960), getVertexBufferObjectManager());
		lvUp
				.setPosition((bgSprite.getWidth() / 2 - lvUp.getWidth() / 2),
						(bgSprite.getHeight() / 2 - lvUp.getHeight() / 2));
		lvText = new Text(lvSprite.getWidth(), -7, mFont, "" + level, 2,
				getVertexBufferObjectManager());
		lvText.setScaleX(0.75f);
		lvText.setColor(206f / 256f, 121f / 256f, 82f / 256f);
		lvSprite.attachChild(lvText);
		bgSprite.attachChild(lvSprite);

		panRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(bitmapTextureAtlas, this,
						"gfx/common/pan.png", 800, 150);
		dishRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bitmapTextureAtlas, this, "gfx/common/dish.png", 911, 150);
		missRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bitmapTextureAtlas, this, "gfx/button/x.png", 922, 270);
		// These regions are not kept; they only load each image into the atlas at the given
		// coordinates, which the TiledTextureRegion.create calls below read back as two-tile
		// strips.
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bitmapTextureAtlas, this, "gfx/common/tab_food.png", 800, 0);
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bitmapTextureAtlas, this,
				"gfx/common/tab_food_selected.png", 891, 0);
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bitmapTextureAtlas, this, "gfx/common/tab_meat.png", 800, 49);
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bitmapTextureAtlas, this,
				"gfx/common/tab_meat_selected.png", 891, 49);
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bitmapTextureAtlas, this, "gfx/common/tab_vegetable.png", 800,
				98);
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bitmapTextureAtlas, this,
				"gfx/common/tab_vegetable_selected.png", 891, 98);
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bitmapTextureAtlas, this, "gfx/common/trash2.png", 800, 270);
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bitmapTextureAtlas, this, "gfx/common/trash1.png", 861, 270);

		// Each tab strip is 182 px wide and split into two 91 px tiles: tile 0 is the plain image
		// at x 800 and tile 1 the selected image at x 891.
		foodSprite = new TiledSprite(700, 420,
				TiledTextureRegion.create(bitmapTextureAtlas, 800, 0, 182, 49,
						2, 1), getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				// Marks this tab as selected and the other two as not, shows only this category's
				// food, then clears every highlight.
				meatSprite.setCurrentTileIndex(0);
				vegetableSprite.setCurrentTileIndex(0);
				foodSprite.setCurrentTileIndex(1);
				putFoodOnScene("food");
				cleanScene();
				return true;
			}
		};
		meatSprite = new TiledSprite(500, 420,
				TiledTextureRegion.create(bitmapTextureAtlas, 800, 49, 182, 49,
						2, 1), getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				meatSprite.setCurrentTileIndex(1);
				vegetableSprite.setCurrentTileIndex(0);
				foodSprite.setCurrentTileIndex(0);
				putFoodOnScene("meat");
				cleanScene();
				return true;
			}
		};
		vegetableSprite = new TiledSprite(600, 420, TiledTextureRegion.create(
				bitmapTextureAtlas, 800, 98, 182, 49, 2, 1),
				getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				meatSprite.setCurrentTileIndex(0);
				vegetableSprite.setCurrentTileIndex(1);
				foodSprite.setCurrentTileIndex(0);
				putFoodOnScene("vegetable");
				cleanScene();
				return true;
			}
		};

		// The trash strip holds trash2 at x 800 and trash1 at x 861; the sprite starts on tile 1,
		// and animate(200, false) plays the two frames once at 200 per frame.
		trash = new AnimatedSprite(740, 50,
				TiledTextureRegion.create(bitmapTextureAtlas, 800, 270, 122,
						163, 2, 1), getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				trash.animate(200, false);
				sound.playTrash();
				// Empties only the first selected utensil that holds food. A pan also stops its
				// frying sound, whose slot is the food's place minus 3, so pans 3-6 map to slots
				// 0-3.
				for (final CookingUtensil u : utensil) {
					if (u.isChoose()) {
						if (u.getFoods().size() > 0) {
							if (u.getType().equals("pan"))
								sound.stopFrying(u.getFoods().get(0)
										.getPlace() - 3);
							u.remove();
							break;
						}
					}
				}
				cleanScene();
				return true;
			}
		};
		trash.setCurrentTileIndex(1);
		trash.setZIndex(1);
	}

	@Override
	protected void initCookingUtensil() {
		// The order is fixed: the dish loops use indices 0-2, processGameOver uses 3-6, and the
		// touch handler depends on dishes coming before pans.
		utensil = new CookingUtensil[7];
		utensil[0] = new CookingUtensil(dishRegion, "dish", 315, 211, 100,
				100, getVertexBufferObjectManager());
		utensil[1] = new CookingUtensil(dishRegion, "dish", 254, 324, 100,
				100, getVertexBufferObjectManager());
		utensil[2] = new CookingUtensil(dishRegion, "dish", 377, 324, 100,
				100, getVertexBufferObjectManager());
		utensil[3] = new CookingUtensil(panRegion, "pan", 30, 200, 110, 110,
				getVertexBufferObjectManager());
		utensil[4] = new CookingUtensil(panRegion, "pan", 152, 200, 110, 110,
				getVertexBufferObjectManager());
		utensil[5] = new CookingUtensil(panRegion, "pan", 10, 337, 110, 110,
				getVertexBufferObjectManager());
		utensil[6] = new CookingUtensil(panRegion, "pan", 130, 337, 110, 110,
				getVertexBufferObjectManager());
		for (final CookingUtensil u : utensil) {
			scene.registerTouchArea(u);
			scene.attachChild(u);
		}
	}

	@Override
	protected void loadGame() {
		// Any type other than easy or normal is treated as hard.
		type = getIntent().getExtras().getString("type");
		// Index 3 (5) is reached only through levelUp; levelUp also replaces index 0 with 12.
		timeGenerate = new int[] { 30, 10, 7, 5 };
		if (type.equals(EASY))
			timeGenerateCustomer = 0;
		else if (type.equals(NORMAL))
			timeGenerateCustomer = 1;
		else
			timeGenerateCustomer = 2;
		setTimeAnimateCustomer(timeGenerateCustomer);
		// Clears all per-game state so a restarted game begins at level 1 with no seats taken, no
		// misses and an empty bar.
		index = "";
		missCount = 0;
		exp = 0;
		progress.setWidth(0);
		LV_UP = 600;
		level = 1;
		lvText.setText("" + level);
		// The meat tab starts out selected, matching the putFoodOnScene("meat") call that follows.
		meatSprite.setCurrentTileIndex(1);
		vegetableSprite.setCurrentTileIndex(0);
		foodSprite.setCurrentTileIndex(0);
		putFoodOnScene("meat");
		scene.attachChild(foodSprite);
		scene.attachChild(meatSprite);
		scene.attachChild(vegetableSprite);
		scene.attachChild(trash);
		scene.registerTouchArea(foodSprite);
		scene.registerTouchArea(meatSprite);
		scene.registerTouchArea(vegetableSprite);
		scene.registerTouchArea(trash);
	}

	/**
	 * Detaches every food, then reattaches only those of type f, laid out in rows of three. The
	 * counter advances only for matches, so the first row sits at x 485, 575 and 665 (y 220) and
	 * the second at x 500, 590 and 680 (y 330).
	 */
	public void putFoodOnScene(final String f) {
		int i = 0;
		for (final Food m : food) {
			m.detachSelf();
			scene.unregisterTouchArea(m);
			if (m.getType().equals(f)) {
				scene.registerTouchArea(m);
				if (i < 3)
					m.setPosition(530 + (i++) * 90 - 45, 220);
				else
					m.setPosition(530 + ((i++) - 3) * 90 - 30, 330);
				scene.attachChild(m);
			}
		}
	}

	/**
	 * Removes the highlight from every utensil and the focus from every food.
	 */
	public void cleanScene() {
		for (final CookingUtensil m : utensil) {
			m.hideAnimation();
		}

		for (final Food f : food) {
			f.lostFocus(f);
		}
	}

	@Override
	protected void processGameOver() {
		// Clears modifiers on the pans only, indices 3 to 6.
		for (int i = 3; i <= 6; i++)
			utensil[i].clearModifier();
		cleanScene();
		pauseTimeHandler();
	}

	/**
	 * Picks one or two distinct foods for an order. n is the level plus 0, 4 or 8 for easy, normal
	 * or hard, and two items are chosen when n - 1 beats a draw from 0-7. Easy at level 1 gives n
	 * = 1, so always one item; normal at level 1 gives n = 5, two items half the time; hard gives
	 * n = 9, always two.
	 */
	@Override
	public ArrayList<Food> generateCustomerRequirement() {
		final Random rd = new Random();
		ArrayList<Food> requirements = new ArrayList<Food>();
		int n = level;
		if (type.equals(NORMAL))
			n += 4;
		else if (type.equals(HARD))
			n += 8;
		int result = 1;
		if (n - 1 > rd.nextInt(8))
			result = 2;
		int j = -1, k = -1;
		for (int i = 0; i < result; i++) {
			j = rd.nextInt(food.length);
			// Redraws so that the second item differs from the first.
			while (j == k)
				j = rd.nextInt(food.length);
			requirements.add(food[j]);
			k = j;
		}
		return requirements;
	}

	@Override
	public void generateCustomer() {
		// Ticks once a second. The countdown starts at the current step's interval, and the
		// interval is read again on each reset, so a step change takes effect from the next
		// countdown.
		final TimerHandler timerHandler = new TimerHandler(1f, true,
				new ITimerCallback() {
					int time = timeGenerate[timeGenerateCustomer];

					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						time--;
						// With nobody waiting, a customer is placed in seat 0 on the very next
						// tick and the countdown restarts.
						if (peoples.size() == 0) {
							addCustomer(0);
							peoples.get(0).setPosition(0);
							index += "0";
							time = timeGenerate[timeGenerateCustomer];
						} else if (time == 0) {
							time = timeGenerate[timeGenerateCustomer];
							// Fills the lowest free seat; when all four seats are taken, no
							// customer is added and the countdown starts over.
							for (int i = 0; i < 4; i++) {
								if (!index.contains("" + i)) {
									addCustomer(i);
									peoples.get(i).setPosition(i);
									index += i;
									break;
								}
							}
						}
					}

				});
		scene.registerUpdateHandler(timerHandler);
	}

	@Override
	public void removeCustomer(final int pos) {
		// The X is placed using the miss count before getXSprite raises it, so the first, second
		// and third misses sit at x 580, 625 and 670.
		scene.attachChild(getXSprite(getMissCount()));
		try {
			// pos is the seat, not the list index: the customer in that seat is the one removed.
			for (final People p : peoples)
				if (p.getPosition() == pos) {
					peoples.remove(p);
					break;
				}
			// Frees the seat digit so generateCustomer can reuse it.
			index = index.replaceAll("" + pos, "");
		} catch (final Exception e) {
			System.err.println(e.getMessage());
		}
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
			final ITouchArea pTouchArea, final float pTouchAreaLocalX,
			final float pTouchAreaLocalY) {
		// Only a touch-down does anything; any other action returns false.
		if (pSceneTouchEvent.isActionDown()) {
			for (int i = 0; i < peoples.size(); i++) {
				final People p = peoples.get(i);
				if (pTouchArea.equals(p.getCustomer())) {
					// Serves from the first dish (0-2) that was selected on an earlier touch and
					// meets this customer's order. The dish is emptied even when the order is only
					// partly filled; check 0 means the order is complete.
					for (int j = 0; j <= 2; j++)
						if (utensil[j].isChoose()
								&& p.hasRequirement(utensil[j].getFoods())) {
							int check = p.remove(utensil[j].getFoods());
							utensil[j].remove();
							if (check == 0) {
								sound.playOrding();
								score += p.getPoint();
								exp += p.getPoint();
								lbScore.setText("" + score);
								p.onHandleRecycleItem(p.getPoint());
								peoples.remove(i);
								index = index
										.replaceAll("" + p.getPosition(), "");
								// Integer fill: with a 300 px bar, exp 450 and LV_UP 600 give a
								// width of 225, and a level-up happens once the width reaches the
								// full width.
								progress.setWidth(progressWidth * exp / LV_UP);
								if (progress.getWidth() >= progressWidth)
									levelUp();
							}
							break;
						}
				}
			}
			// Every utensil loses its highlight and selection, and only the touched one is
			// selected at the end. Dishes (0-2) are handled before pans (3-6) are cleared, so
			// while a dish is processed, isChoose on a pan still reflects the previous touch.
			for (int i = 0; i < utensil.length; i++) {
				final CookingUtensil u = utensil[i];
				u.hideAnimation();
				u.setChoose(false);
				if (pTouchArea.equals(u)) {
					if (u.getType().equals("pan")) {
						u.showAnimation();
						// When hasUsed() is true, each selected raw food is cloned into this pan;
						// otherwise the pan's first food is checked, and if it is cooked, the
						// dishes that could take it are highlighted.
						if (u.hasUsed()) {
							for (final Food f : food) {
								if (f.isChoose() && !f.isCooked()) {
									f.setChoose(false);
									final Food tmp = f.clone();
									tmp.setPlace(i);
									tmp.putFoodOnPan();
								}
							}
						} else {
							final Food f = u.getFoods().get(0);
							for (final CookingUtensil c : utensil)
								if (c.getType().equals("dish")) {
									if (c.hasUsed() && !c.contain(f)) {
										if (f.isCooked()) {
											c.showAnimation();
										}
									}
								}
						}
					}
					if (u.getType().equals("dish")) {
						sound.playDish();
						// Takes selected cooked foods the dish lacks as clones, and moves cooked
						// food out of a pan selected on the previous touch onto this dish.
						if (u.hasUsed()) {
							for (final Food f : food) {
								if (f.isChoose() && f.isCooked()
										&& !u.contain(f)) {
									f.setChoose(false);
									final Food tmp = f.clone();
									tmp.setPlace(i);
									tmp.putFoodOnDish();
								}
							}
							for (final CookingUtensil c : utensil) {
								if (c.isChoose() && c.getType().equals("pan")
										&& !c.hasUsed()) {
									final Food f = c.getFoods().get(0);
									if (f.isCooked() && !u.contain(f)) {
										c.remove(f);
										f.setPlace(i);
										f.putFoodOnDish();
									}
								}
							}
						}
						if (u.getFoods().size() > 0) {
							u.showAnimation();
						}
					}
					u.setChoose(true);
				}
			}
			// A touched food gets focus and highlights its possible targets: usable pans if it is
			// raw, or usable dishes that lack it if it is cooked.
			for (final Food f : food) {
				f.lostFocus(f);
				if (pTouchArea.equals(f)) {
					f.hasFocus(f);
					for (final CookingUtensil c : utensil) {
						c.hideAnimation();
						if (c.hasUsed() && c.getType().equals("pan")
								&& !f.isCooked())
							c.showAnimation();
						else if (c.hasUsed() && c.getType().equals("dish")
								&& !c.contain(f)) {
							if (f.isCooked())
								c.showAnimation();
						}
					}
				}
			}
			return true;
		}
		return false;
	}

	public void levelUp() {
		// Wobbles the level-up banner through two 0.25 rotations, 15 to -15 and back. The level
		// bookkeeping runs when the sequence starts, and the banner is removed when it finishes.
		final SequenceEntityModifier seq = new SequenceEntityModifier(
				new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier,
							IEntity pItem) {
						level++;
						// Carries overflow forward: exp 650 against LV_UP 600 leaves 50.
						exp -= LV_UP;
						timeGenerate[0] = 12;
						// This decrease happens first, so on every fourth level
						// setTimeAnimateCustomer overwrites it with fresh values for the new tier.
						decreaseTimeAnimateCustomer();
						if (timeGenerateCustomer < 3) {
							// At levels 4, 8 and 12 the step rises until it reaches 3. For
							// example, easy moves to a 10-second spawn and to {45000, 25000,
							// 15000} at level 4, while hard reaches 5 seconds at level 4.
							if (level % 4 == 0) {
								timeGenerateCustomer++;
								setTimeAnimateCustomer(timeGenerateCustomer);
							}
						}
						// Level L fills its bar at expUpLv[L - 1], as level 1 does at 600, e.g.
						// level 2 needs 800. From level 10 on, each level needs 2000.
						if (level < 10)
							LV_UP = expUpLv[level - 1];
						else
							LV_UP = 2000;
						progress.setWidth(progressWidth * exp / LV_UP);
						lvText.setText("" + level);
					}

					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier,
							IEntity pItem) {
						// The detach is queued onto the update thread rather than run inside the
						// modifier callback.
						runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								lvUp.detachSelf();
							}
						});
					}
				}, new RotationModifier(0.25f, 15, -15), new RotationModifier(
						0.25f, -15, 15));
		lvUp.registerEntityModifier(seq);
		scene.attachChild(lvUp);
	}

	public Sprite getXSprite(int i) {
		// The sprite is returned even on the third miss, which also calls gameOver.
		final Sprite tmp = new Sprite(i * 45 + 580, 7, missRegion,
				getVertexBufferObjectManager());
		if (++missCount == 3)
			gameOver();
		return tmp;
	}

	public int getMissCount() {
		return missCount;
	}

	public void setMissCount(int missCount) {
		this.missCount = missCount;
	}

	public ITextureRegion getBestRegion(final int i) {
		if (i == 0)
			return bestRegion.getTextureRegion(9);
		// Digits 1-9 map to tiles 0-8, and 0 maps to the last tile.
		return bestRegion.getTextureRegion(i - 1);
	}

	public ITextureRegion getScoreRegion(final int i) {
		// Expects i from 1 to 10, which maps to tiles 0 to 9.
		return scoreRegion.getTextureRegion(i - 1);

	}

	public void decreaseTimeAnimateCustomer() {
		for (int i = 0; i < timeAnimateCustomer.length; i++) {
			// Subtracts (3 - i) * 200 from each entry, i.e. 600, 400 and 200; the normal tier
			// {45000, 25000, 15000} becomes {44400, 24600, 14800}.
			timeAnimateCustomer[i] -= (3 - i) * 200;
		}
	}

	/**
	 * Receives the difficulty step from loadGame and levelUp, not the player level. Values outside
	 * 0-3 leave the current times unchanged.
	 */
	public void setTimeAnimateCustomer(int level) {
		if (level == 0)
			timeAnimateCustomer = new long[] { 60000, 40000, 20000 };
		else if (level == 1)
			timeAnimateCustomer = new long[] { 45000, 25000, 15000 };
		else if (level == 2)
			timeAnimateCustomer = new long[] { 35000, 15000, 10000 };
		else if (level == 3)
			timeAnimateCustomer = new long[] { 30000, 13000, 7000 };
	}
}
