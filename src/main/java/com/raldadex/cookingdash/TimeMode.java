/*
 * Runs the timed game mode on top of GameMode. Eleven dishes always hold food, and customer
 * requirements here are two picks from the foods on show. Tapping a food and then a customer
 * serves it, and each finished order scores 200 until a 120 second clock reaches zero and gameOver
 * is called. loadResource builds the textures and digit regions, and initCookingUtensil lays out
 * the dishes. loadGame needs both: it fills every dish and starts the per-second countdown drawn
 * by showTime. The foods list stays index-aligned with the utensil array, because a food leaving a
 * dish is removed and replaced at the same index.
 */
package com.raldadex.cookingdash;

import com.raldadex.cookingdash.component.CookingUtensil;
import com.raldadex.cookingdash.component.Food;
import com.raldadex.cookingdash.component.People;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;

public class TimeMode extends GameMode {
	/**
	 * Round length in seconds, shown as 2:00.
	 */
	private final int ROUND_TIME = 120;
	private Sprite[] timeSprite;
	private TextureRegion timeRegion;
	/**
	 * digital[d] is the texture slice for digit d, 0 to 9.
	 */
	private ITextureRegion[] digital;

	public TimeMode() {
	}

	protected void loadResource() {
		BitmapTextureAtlas tex = new BitmapTextureAtlas(
				this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
		tex.load();
		this.bgSprite = new Sprite(0, 0,
				BitmapTextureAtlasTextureRegionFactory.createFromAsset(tex,
						this, "gfx/background/timebg.png", 0, 0),
				this.getVertexBufferObjectManager());
		this.help = new Sprite(0, 0,
				BitmapTextureAtlasTextureRegionFactory.createFromAsset(tex,
						this, "gfx/background/time_help.png", 0, 480),
				this.getVertexBufferObjectManager());
		this.timeRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(tex, this, "gfx/common/time.png", 0, 960);
		// Slot 0 is the container the digits hang on; slots 1 to 3 hold minutes, tens of seconds
		// and seconds.
		this.timeSprite = new Sprite[4];
		this.digital = new ITextureRegion[10];
		createDigitalRegion();
	}

	private void createDigitalRegion() {
		// The rightmost 10 pixel slice of the strip becomes the container sprite.
		this.timeRegion.setTextureX(this.timeRegion.getWidth() - 10);
		this.timeRegion.setTextureWidth(10);
		this.timeSprite[0] = new Sprite(0, 0, this.timeRegion,
				this.getVertexBufferObjectManager());
		// The strip holds the digits 1, 2 and so on up to 9, then 0, from left to right. Each is
		// 30 pixels wide except 1, which is 15. deepCopy snapshots the region because timeRegion
		// keeps moving after each copy.
		this.timeRegion.setTextureWidth(30);
		this.timeRegion.setTextureX(410);
		this.digital[0] = this.timeRegion.deepCopy();

		this.timeRegion.setTextureX(360);
		this.digital[9] = this.timeRegion.deepCopy();

		this.timeRegion.setTextureX(310);
		this.digital[8] = this.timeRegion.deepCopy();

		this.timeRegion.setTextureX(265);
		this.digital[7] = this.timeRegion.deepCopy();

		this.timeRegion.setTextureX(215);
		this.digital[6] = this.timeRegion.deepCopy();

		this.timeRegion.setTextureX(170);
		this.digital[5] = this.timeRegion.deepCopy();

		this.timeRegion.setTextureX(120);
		this.digital[4] = this.timeRegion.deepCopy();

		this.timeRegion.setTextureX(75);
		this.digital[3] = this.timeRegion.deepCopy();

		this.timeRegion.setTextureX(30);
		this.digital[2] = this.timeRegion.deepCopy();

		this.timeRegion.setTextureWidth(15);
		this.timeRegion.setTextureX(0);
		this.digital[1] = this.timeRegion.deepCopy();
	}

	protected void initCookingUtensil() {
		// Eleven dishes sit in two rows, 124 pixels apart: five at y 220 starting at x 103, and
		// six at y 340 starting at x 40. For example, i = 7 gives (7 - 5) * 124 + 40 = 288.
		this.utensil = new CookingUtensil[11];
		int rowX = 103;
		int rowStart = 0;
		int rowY = 220;
		for (int i = 0; i < this.utensil.length; i++) {
			if (i >= 5) {
				rowX = 40;
				rowStart = 5;
				rowY = 340;
			}
			this.utensil[i] = new CookingUtensil(null, "dish", (i - rowStart) * 124
					+ rowX, rowY, 100, 100, this.getVertexBufferObjectManager());
			this.scene.attachChild(this.utensil[i]);
		}
	}

	protected void processGameOver() {
		// Only the first chosen food is unfocused. The sprite on show is its status animation when
		// it has statuses, otherwise the food itself.
		for (Food item : foods) {
			if (item.isChoose()) {
				Sprite status = item.getNumberOfStatus() > 0 ? item.getStatus()
						: item;
				item.lostFocus(status);
				break;
			}
		}
	}

	protected void loadGame() {
		this.timeAnimateCustomer = new long[] { 30000, 20000, 10000 };
		this.time = this.ROUND_TIME;
		this.timeSprite[0].setPosition(700, 10);
		showTime(this.time);
		this.foods = new ArrayList<Food>();
		// One food per dish, added at indices 0 to 10 in order, so each insert lands at the list
		// end.
		for (int i = 0; i < this.utensil.length; i++) {
			putFoodOnDish(i);
		}
		// Fires every second. At time 1, auto-reset is turned off, so it fires once more, drops
		// time to 0 and calls gameOver. With 5 seconds left it plays the countdown sound.
		TimerHandler timer = new TimerHandler(1.0f, true,
				new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						time--;
						showTime(time);
						if (time == 0)
							gameOver();
						if (time == 1)
							pTimerHandler.setAutoReset(false);
						if (time == 5)
							sound.playDownCount();
					}
				});
		this.scene.registerUpdateHandler(timer);
	}

	public void generateCustomer() {
		TimerHandler newCustomer = new TimerHandler(1.0f, true,
				new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						// Each new customer is appended at the end of peoples. Auto-reset is turned
						// off at three, so the timer fires once more for the fourth and last.
						addCustomer(peoples.size());
						if (peoples.size() == 3)
							pTimerHandler.setAutoReset(false);
					}
				});
		this.getEngine().getScene().registerUpdateHandler(newCustomer);
	}

	/**
	 * Prefers a food that some customer still needs and no dish shows. Requirements are scanned
	 * customer by customer, and the last unmatched name found wins. With no customers, or every
	 * wanted food already shown, a random entry of the food array is cloned. i must be at most
	 * foods.size().
	 */
	public void putFoodOnDish(int i) {
		Random r = new Random();
		Iterator<People> iPeople = this.peoples.iterator();
		Food f = null;
		while (iPeople.hasNext()) {
			People item = iPeople.next();
			Iterator<Food> iFood = item.getRequirement().iterator();
			while (iFood.hasNext()) {
				boolean isSame = false;
				Food food = iFood.next();
				Iterator<Food> iFood2 = this.foods.iterator();
				while (iFood2.hasNext()) {
					Food item2 = iFood2.next();
					if (food.getName().equals(item2.getName())) {
						isSame = true;
						break;
					}
				}
				if (!isSame) {
					f = food.clone();
				}
			}
		}

		if (f == null)
			f = this.food[r.nextInt(this.food.length)].clone();

		// Inserting at i keeps foods[i] matched to utensil[i] when the caller has just removed
		// index i.
		this.foods.add(i, f);

		CookingUtensil ute = this.utensil[i];
		// Centers the food on dish i. A 60 pixel food on a 100 pixel dish at (103, 220) lands at
		// (123, 240).
		f.setPosition(
				ute.getX() + ute.getWidth() / 2 - f.getWidth() / 2,
				ute.getY() + ute.getHeight() / 2
						- f.getHeight() / 2);
		this.scene.registerTouchArea(f);
		this.scene.attachChild(f);
		// Foods with statuses are drawn as their status animation instead, centered on the same
		// spot, while the food stays registered for touch. Tile 2 is used for more than one
		// status, tile 0 otherwise.
		if (f.getNumberOfStatus() > 0) {
			f.detachSelf();
			AnimatedSprite status = f.getStatus();
			status.setPosition(
					f.getX() + f.getWidth() / 2 - status.getWidth() / 2,
					f.getY() + f.getHeight() / 2
							- status.getHeight() / 2);
			if (f.getNumberOfStatus() > 1)
				status.setCurrentTileIndex(2);
			else
				status.setCurrentTileIndex(0);
			this.scene.attachChild(status);
		}
	}

	@Override
	public void removeCustomer(final int position) {
		// The new customer takes the freed index, so the other customers keep their places.
		this.peoples.remove(position);
		this.addCustomer(position);
	}

	@Override
	public boolean onAreaTouched(TouchEvent evt, ITouchArea area, float x,
			float y) {
		if (evt.isActionDown()) {
			// Tapping a customer hands over every chosen food that customer requires.
			for (int i = 0; i < this.peoples.size(); i++) {
				People people = this.peoples.get(i);
				if (area.equals(people.getCustomer())) {
					for (int j = 0; j < this.foods.size(); j++) {
						Food food = this.foods.get(j);
						if (food.isChoose()
								&& people.hasRequirement(food)) {
							// Returns how many requirements the customer still has.
							int size = people.remove(food);
							food.remove();
							this.scene.unregisterTouchArea(food);
							// Removing and then refilling index j keeps foods aligned with the
							// dishes and its size unchanged.
							this.foods.remove(j);
							this.putFoodOnDish(j);
							// The order is complete: 200 points are added, and a new customer
							// replaces this one at index i.
							if (size == 0) {
								this.sound.playOrding();
								this.score += 200;
								this.lbScore.setText(this.score + "");
								people.onHandleRecycleItem(200);
								this.peoples.remove(i);
								this.addCustomer(i);
							}
						}
					}
				}
			}
			// Every tap first clears the selection, and only a tapped food is focused again with
			// the dish sound. Tapping a customer therefore leaves nothing chosen.
			for (Food item : this.foods) {
				Sprite sprite = item.getNumberOfStatus() > 0 ? item.getStatus()
						: item;
				item.lostFocus(sprite);
				if (area.equals(item)) {
					this.sound.playDish();
					item.hasFocus(sprite);
				}
			}
			// Presses are consumed; other actions return false.
			return true;
		}
		return false;
	}

	@Override
	public ArrayList<Food> generateCustomerRequirement() {
		Random r = new Random();
		ArrayList<Food> requirement = new ArrayList<Food>();
		// Two independent picks from the foods now on dishes, so both can be the same food. These
		// are the Food objects themselves, and the list must not be empty, since nextInt(0)
		// throws.
		requirement.add(this.foods.get(r.nextInt(this.foods.size())));
		requirement.add(this.foods.get(r.nextInt(this.foods.size())));
		return requirement;
	}

	public void showTime(int aTime) {
		// Splits seconds into minutes and seconds; for example, 125 gives min 2 and sec 5, drawn
		// as 2, 0, 5. aTime must stay between 0 and 599 because digital has ten entries.
		int min = aTime / 60;
		int sec = aTime % 60;
		// Detaches the old digits and container so each call leaves a single clock on the scene.
		this.timeSprite[0].detachChildren();
		this.timeSprite[0].detachSelf();
		// The minute digit goes at x -10, since digital[1] is 15 wide. The tens digit goes at x
		// 10, and the seconds digit 5 pixels past the tens digit's width.
		this.timeSprite[1] = new Sprite(-this.digital[1].getWidth() + 5, 0,
				this.digital[min], this.getVertexBufferObjectManager());
		this.timeSprite[2] = new Sprite(10, 0, this.digital[sec / 10],
				this.getVertexBufferObjectManager());
		this.timeSprite[3] = new Sprite(this.digital[sec / 10].getWidth() + 5,
				0, this.digital[sec % 10], this.getVertexBufferObjectManager());
		// With no minutes, the zero moves one full width left: x -30 for a 30 pixel zero instead
		// of -10.
		if (min == 0)
			this.timeSprite[1].setPosition(-this.timeSprite[1].getWidth(), 0);
		this.timeSprite[0].attachChild(this.timeSprite[1]);
		this.timeSprite[0].attachChild(this.timeSprite[2]);
		this.timeSprite[0].attachChild(this.timeSprite[3]);

		// The container is scaled too, which also shrinks its children's offsets.
		for (int i = 0; i <= 3; i++) {
			this.timeSprite[i].setScaleX(0.8f);
			this.timeSprite[i].setScaleY(0.9f);
		}
		// Re-attached last, so the clock draws above entities already on the scene.
		this.scene.attachChild(this.timeSprite[0]);
	}
}
