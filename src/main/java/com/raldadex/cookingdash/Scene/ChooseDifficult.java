/*
 * Builds a difficulty overlay: a MenuScene holding a background panel with three stacked buttons,
 * which starts the CasualMode activity with the chosen level when a button is pressed. The
 * constructor loads the textures, lays out the sprites and wires the touch listener, so the
 * activity's engine and camera must already exist. showMenu and hideMenu put the overlay on and
 * off the engine's current scene and record that in a flag.
 */
package com.raldadex.cookingdash.Scene;

import android.content.Intent;

import com.raldadex.cookingdash.CasualMode;

import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.ui.activity.SimpleBaseGameActivity;

public class ChooseDifficult {
	private SimpleBaseGameActivity activity;
	private MenuScene menuScene;
	private Sprite bgSprite,btnEasy,btnNormal,btnHard;
	/**
	 * Set only by showMenu and hideMenu; opening the overlay through getMenuScene leaves it
	 * unchanged.
	 */
	private boolean isShow;
	
	public ChooseDifficult(final SimpleBaseGameActivity activity){
		this.activity = activity;
    	isShow = false;
    	BitmapTextureAtlas tex = new BitmapTextureAtlas(activity.getTextureManager(), 512, 512,TextureOptions.BILINEAR);
    	tex.load();
    	// The panel gets its own 512 square atlas, while the three buttons share this one, placed
    	// one under another at y offsets 0, 67 and 134.
    	BitmapTextureAtlas tex2 = new BitmapTextureAtlas(activity.getTextureManager(), 256, 256,TextureOptions.BILINEAR);
    	tex2.load();
    	bgSprite = new Sprite(0,0, BitmapTextureAtlasTextureRegionFactory.createFromAsset(tex,activity.getApplicationContext(),"gfx/background/difficulty_bg.png",0,0),activity.getVertexBufferObjectManager());
    	btnEasy = new Sprite(0,0,BitmapTextureAtlasTextureRegionFactory.createFromAsset(tex2, activity.getApplicationContext(), "gfx/button/easy.png",0,0),activity.getVertexBufferObjectManager());
    	btnNormal = new Sprite(0,0,BitmapTextureAtlasTextureRegionFactory.createFromAsset(tex2, activity.getApplicationContext(), "gfx/button/normal.png",0,67),activity.getVertexBufferObjectManager());
    	btnHard = new Sprite(0,0,BitmapTextureAtlasTextureRegionFactory.createFromAsset(tex2, activity.getApplicationContext(), "gfx/button/hard.png",0,134),activity.getVertexBufferObjectManager());
    	// Buttons are centered horizontally. Easy's bottom edge sits 20 pixels above the panel's
    	// middle, Normal's top edge is on the middle, and Hard sits 20 pixels below Normal.
    	btnEasy.setPosition(bgSprite.getWidth()/2-btnEasy.getWidth()/2, bgSprite.getHeight()/2-btnEasy.getHeight()-20);
    	btnNormal.setPosition(bgSprite.getWidth()/2-btnNormal.getWidth()/2, bgSprite.getHeight()/2);
    	btnHard.setPosition(bgSprite.getWidth()/2-btnHard.getWidth()/2, bgSprite.getHeight()/2+btnNormal.getHeight()+20);
    	bgSprite.attachChild(btnEasy);
    	bgSprite.attachChild(btnNormal);
    	bgSprite.attachChild(btnHard);
    	
    	menuScene = new MenuScene(activity.getEngine().getCamera());
    	menuScene.attachChild(bgSprite);
    	// The panel itself is not registered, so the listener only ever sees these three buttons.
    	menuScene.registerTouchArea(btnEasy);
    	menuScene.registerTouchArea(btnNormal);
    	menuScene.registerTouchArea(btnHard);
    	// Centers the panel on the camera. For example, an 800 wide camera and a 400 wide panel
    	// give x = 400 - 200 = 200.
    	menuScene.setPosition(menuScene.getCamera().getWidth()/2 - bgSprite.getWidth()/2,menuScene.getCamera().getHeight()/2 - bgSprite.getHeight()/2);
    	// With the background off, the scene behind stays visible around the panel.
    	menuScene.setBackgroundEnabled(false);
    	menuScene.setOnAreaTouchListener(new IOnAreaTouchListener(){
			public boolean onAreaTouched(TouchEvent evt, ITouchArea area, float x, float y) {
				// Only the press acts; other actions return false.
				if(evt.isActionDown()){
					// Each ternary keeps the previous value unless its button matches, so the
					// touched button's constant is the one that survives.
					String gameType = "";
					gameType = area.equals(btnEasy)?CasualMode.EASY:gameType;
					gameType = area.equals(btnNormal)?CasualMode.NORMAL:gameType;
					gameType = area.equals(btnHard)?CasualMode.HARD:gameType;
					Intent i = new Intent(activity.getApplicationContext(),CasualMode.class);
	    			// The level is passed as a string extra under the key "type".
	    			i.putExtra("type", gameType);
	    	    	activity.startActivity(i);
					return true;
				}
				
				
				return false;
			}
			
    	});
	}
	
	public void hideMenu(){
		// back() removes this overlay from the scene it was set on.
		this.menuScene.back();
		isShow = false;
	}
	public MenuScene getMenuScene(){
		return this.menuScene;
	}
	public void showMenu(){
		// The flags keep the parent scene drawn but hold back its updates and touches while the
		// overlay is up.
		activity.getEngine().getScene().setChildScene(menuScene, false, true, true);
		isShow = true;
	}
	public boolean isShow(){
		return this.isShow;
	}
}
