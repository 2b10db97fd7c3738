/*
 * Builds the game-mode screen as a MenuScene. A picture background carries a pulsing prompt and
 * two buttons: one opens the difficulty overlay, the other starts TimeMode directly. The
 * constructor first creates the ChooseDifficult helper. loadResource then loads the atlas, lays
 * out the sprites, installs the touch listener and, last, starts the animations, which read the
 * laid-out positions. showMenu and hideMenu put the overlay on and off this scene as a child
 * scene.
 */
package com.raldadex.cookingdash.Scene;

import android.content.Intent;

import com.raldadex.cookingdash.MainActivity;
import com.raldadex.cookingdash.TimeMode;
import com.raldadex.cookingdash.sound.SoundFx;

import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;

public class ChooseMode extends MenuScene {
    private Sprite bgSprite, btnCasual, btnTime, txtChoose;
    private MainActivity activity;
    /**
     * Built once per screen; its MenuScene is reused each time Casual is pressed.
     */
    private ChooseDifficult menuChoose;


    /**
     * Loads nothing, leaving every field null.
     */
    public ChooseMode(){}


    public ChooseMode(MainActivity activity) {
        super(activity.getEngine().getCamera());
        this.activity = activity;
        this.menuChoose = new ChooseDifficult(activity);
        loadResource();
    }

    private void loadResource() {
        // One 1024 square atlas holds the background at the origin, both buttons side by side at y
        // 480 and the prompt at y 840.
        BitmapTextureAtlas tex = new BitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
        tex.load();
        bgSprite = new Sprite(0, 0, BitmapTextureAtlasTextureRegionFactory.createFromAsset(tex, activity, "gfx/background/choose_game_bg.jpg", 0, 0), activity.getVertexBufferObjectManager());
        // The other sprites are hung on bgSprite, which is drawn as the background, so they are
        // positioned relative to it. Touch still reaches only the two areas registered below.
        this.setBackground(new SpriteBackground(bgSprite));
        txtChoose = new Sprite(0,0, BitmapTextureAtlasTextureRegionFactory.createFromAsset(tex,activity,"gfx/background/please.png",0,840),activity.getVertexBufferObjectManager());
        btnCasual = new Sprite(0,0, BitmapTextureAtlasTextureRegionFactory.createFromAsset(tex,activity,"gfx/background/casual_mode.png",0,480),activity.getVertexBufferObjectManager());
        btnTime = new Sprite(0,0, BitmapTextureAtlasTextureRegionFactory.createFromAsset(tex,activity,"gfx/background/time_mode.png",314,480),activity.getVertexBufferObjectManager());
        txtChoose.setPosition(bgSprite.getWidth()/2 - txtChoose.getWidth()/2, 30);
        // Casual's right edge and Time's left edge sit 5 pixels either side of the background's
        // middle, leaving a 10 pixel gap. Both are at y 90.
        btnCasual.setPosition(bgSprite.getWidth()/2 - btnCasual.getWidth() - 5, 90);
        btnTime.setPosition(bgSprite.getWidth()/2 + 5, 90);
        bgSprite.attachChild(txtChoose);
        bgSprite.attachChild(btnCasual);
        bgSprite.attachChild(btnTime);

        this.setOnAreaTouchListener(new IOnAreaTouchListener() {
            public boolean onAreaTouched(TouchEvent evt, ITouchArea area, float x, float y) {
                if (evt.isActionDown()) {
                    // Every press on either button plays the click before its action.
                    SoundFx.getInstance(activity).playButton();
                    if (area.equals(btnCasual)) {
                        showMenu();
                    }
                    // Time mode needs no difficulty, so its activity opens at once.
                    if (area.equals(btnTime))
                        activity.startActivity(new Intent(activity, TimeMode.class));
                    // Presses are consumed; other actions return false.
                    return true;
                }
                return false;
            }

        });
        this.registerTouchArea(btnCasual);
        this.registerTouchArea(btnTime);
        // Must run after the setPosition calls, because each slide ends at the X set there.
        buildAnimations();
    }

    private void buildAnimations() {
        // The mode buttons slide in from either side while the prompt pulses, as a chosen Food does.
        btnCasual.registerEntityModifier(new MoveXModifier(0.5f, -btnCasual.getWidth(), btnCasual.getX()));
        // Starts at the background's right edge and slides left to its place.
        btnTime.registerEntityModifier(new MoveXModifier(0.5f, bgSprite.getWidth(), btnTime.getX()));
        // Each half lasts one second, so one pulse from 1.1 to 0.9 and back takes two seconds and
        // repeats without end.
        txtChoose.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
                new ScaleModifier(1f, 1.1f, 0.9f), new ScaleModifier(1f, 0.9f, 1.1f))));
    }

    public void showMenu() {
        // The parent keeps drawing but stops updating and taking touches while the difficulty
        // overlay is shown.
        this.setChildScene(menuChoose.getMenuScene(), false, true, true);
    }

    public void hideMenu() {
        // back() on the child menu removes it from this scene.
        this.menuChoose.getMenuScene().back();
    }

}
