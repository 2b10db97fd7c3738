/*
 * Models a cooking spot, such as a pan or a dish, as an invisible rectangle that holds the foods
 * placed on it and can show a spinning sprite over itself. Foods are added with put and matched or
 * removed by name. The selection flag set through setChoose is passed down to every food it holds.
 */
package com.raldadex.cookingdash.component;

import java.util.ArrayList;

import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class CookingUtensil extends Rectangle {

	private String type;
	private Sprite animation;
	private boolean isChoose;
	private ArrayList<Food> foods;

	public String getType() {
		return type;
	}

	public CookingUtensil(TextureRegion textureRegion, String _type, float x,
			float y, float width, float height,
			VertexBufferObjectManager vertexBufferObjectManager) {
		super(x, y, width, height, vertexBufferObjectManager);
		this.type = _type;

		// Set Color transparent
		this.setColor(0.0f, 0.0f, 0.0f, 0.0f);

		if (textureRegion != null) {
			animation = new Sprite(0, 0, textureRegion,
					vertexBufferObjectManager);
			// Dishes make one full turn every 4 seconds and other utensils every 2; the loop
			// repeats without end.
			if (type.equals("dish"))
				animation.registerEntityModifier(new LoopEntityModifier(
						new RotationModifier(4f, 360, 0)));
			else
				animation.registerEntityModifier(new LoopEntityModifier(
						new RotationModifier(2f, 360, 0)));
		}
		this.isChoose = false;
		foods = new ArrayList<Food>();
	}

	public void put(Food food) {
		if (foods.size() > 0) {
			// When another food arrives, only the first held food's percentage label is taken off
			// the scene; the list keeps every food.
			foods.get(0).getMeasure().detachSelf();
		}
		foods.add(food);
	}

	public void remove(Food food) {
		for (Food f : foods) {
			if (f.getName().equals(food.getName())) {
				// Returning right after the removal ends the loop before the iterator sees the
				// changed list, so only the first food with a matching name goes.
				foods.remove(f);
				return;
			}
		}
	}

	public void remove() {
		Food food;
		// Removes from the end so the loop index stays valid as the list shrinks; each food also
		// takes its own scene objects down.
		for (int i = foods.size() - 1; i >= 0; i--) {
			food = foods.get(i);
			foods.remove(food);
			food.remove();
		}
	}

	public ArrayList<Food> getFoods() {
		return foods;
	}

	public boolean contain(Food food) {
		for (Food f : foods) {
			if (f.getName().equals(food.getName())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * True when the utensil can take more food: a pan that is empty, or a dish holding fewer than
	 * two foods; any other type gives false.
	 */
	public boolean hasUsed() {
		if (type.equals("pan") && (foods.size() == 0))
			return true;
		else if (type.equals("dish") && (foods.size() < 2))
			return true;
		return false;
	}

	public void clearModifier() {
		for (Food f : foods) {
			f.processEndgame();
		}

	}

	public boolean isChoose() {
		return isChoose;
	}

	public void setChoose(boolean isChoose) {
		this.isChoose = isChoose;
		for (Food f : foods) {
			f.setChoose(isChoose);
		}
	}

	/**
	 * Requires a texture region to have been passed to the constructor, since animation is only
	 * created then.
	 */
	public void showAnimation() {
		this.attachChild(animation);
	}

	public void hideAnimation() {
		animation.detachSelf();
	}

}
