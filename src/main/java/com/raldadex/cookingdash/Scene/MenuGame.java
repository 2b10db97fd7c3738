/*
 * Builds the pause menu as a MenuScene overlay and routes taps on its again, back, begin, help and
 * sound buttons to the activity. The buttons are children of a shared background sprite. showMenu
 * pauses music, sound effects and the activity's time handler, then sets the menu as a child scene
 * of the current scene; hideMenu undoes each step. The sound button is a two-tile sprite whose
 * tile index also serves as the music volume and the effects mute value. All textures come from
 * one 512x512 atlas loaded in the constructor.
 */
package com.raldadex.cookingdash.Scene;

import com.raldadex.cookingdash.GameMode;
import com.raldadex.cookingdash.sound.MusicBackground;
import com.raldadex.cookingdash.sound.SoundFx;

import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class MenuGame {
    private GameMode activity;
    private MenuScene menuScene;
    private MusicBackground msBg;
    private SoundFx soundFx;
    private Sprite again, back, help, begin, bgMenu;
    private TiledSprite sound;

    public MenuGame(GameMode c) {
        activity = c;
        msBg = activity.getMsBg();
        soundFx = activity.getSound();

        // Button images are stacked at x 0 in 85px steps (y 0, 85, 170, 255, 340, 425), and the
        // background sits at x 84 beside that column, so the regions do not overlap.
        BitmapTextureAtlas resMenu = new BitmapTextureAtlas(activity.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
        resMenu.load();

        again = new Sprite(0, 0, BitmapTextureAtlasTextureRegionFactory.createFromAsset(resMenu, activity.getApplicationContext(),
                "gfx/button/again.png", 0, 0), activity.getVertexBufferObjectManager());
        back = new Sprite(0, 0, BitmapTextureAtlasTextureRegionFactory.createFromAsset(resMenu, activity.getApplicationContext(),
                "gfx/button/back.png", 0, 85), activity.getVertexBufferObjectManager());
        begin = new Sprite(0, 0, BitmapTextureAtlasTextureRegionFactory.createFromAsset(resMenu, activity.getApplicationContext(),
                "gfx/button/begin.png", 0, 170), activity.getVertexBufferObjectManager());
        help = new Sprite(0, 0, BitmapTextureAtlasTextureRegionFactory.createFromAsset(resMenu, activity.getApplicationContext(),
                "gfx/button/help.png", 0, 255), activity.getVertexBufferObjectManager());
        bgMenu = new Sprite(0, 0, BitmapTextureAtlasTextureRegionFactory.createFromAsset(resMenu, activity.getApplicationContext(),
                "gfx/background/pause_bg.png", 84, 0), activity.getVertexBufferObjectManager());

        // Both sound images are placed one above the other so the tiled region below covers them as two tiles
        BitmapTextureAtlasTextureRegionFactory.createFromAsset(resMenu, activity.getApplicationContext(),
                "gfx/button/sound_mute.png", 0, 340);
        BitmapTextureAtlasTextureRegionFactory.createFromAsset(resMenu, activity.getApplicationContext(),
                "gfx/button/sound_enable.png", 0, 425);
        // The region starts at y 340 and is 84 wide by 170 high, split into 1 column and 2 rows.
        // This makes tile 0 the mute image and tile 1 the enable image, each 84x85.
        sound = new TiledSprite(0, 0, TiledTextureRegion.create(resMenu, 0, 340, 84, 170, 1, 2), activity.getVertexBufferObjectManager());

        // Coordinates are relative to bgMenu because the buttons are attached as its children. The
        // bottom edge of again ends half of begin's height above the vertical centre, directly
        // above begin's top.
        again.setPosition(bgMenu.getWidth() / 2 - again.getWidth() / 2, bgMenu.getHeight() / 2 - begin.getHeight() / 2 - again.getHeight());
        back.setPosition(bgMenu.getWidth() / 2 - back.getWidth() / 2, bgMenu.getHeight() / 2);
        // begin is centred on bgMenu's right edge, so half of it extends past the background.
        begin.setPosition(bgMenu.getWidth() - begin.getWidth() / 2, bgMenu.getHeight() / 2 - begin.getHeight() / 2);
        // help and sound share a row 20px above the bottom, placed 10px either side of the
        // horizontal centre.
        help.setPosition(bgMenu.getWidth() / 2 + 10, bgMenu.getHeight() - 20 - help.getHeight());
        sound.setPosition(bgMenu.getWidth() / 2 - 10 - sound.getWidth(), bgMenu.getHeight() - 20 - help.getHeight());
        // The music volume is used directly as the tile index, so it must be 0 or 1 to select a
        // valid tile.
        sound.setCurrentTileIndex(MusicBackground.getInstance(activity).getVolume());

        bgMenu.attachChild(again);
        bgMenu.attachChild(back);
        bgMenu.attachChild(begin);
        bgMenu.attachChild(help);
        bgMenu.attachChild(sound);

        menuScene = new MenuScene(activity.getEngine().getCamera());
        menuScene.attachChild(bgMenu);
        // Each button must be registered on the menu scene itself; being a child of bgMenu does
        // not make it touchable.
        menuScene.registerTouchArea(again);
        menuScene.registerTouchArea(back);
        menuScene.registerTouchArea(help);
        menuScene.registerTouchArea(begin);
        menuScene.registerTouchArea(sound);
        menuScene.setOnAreaTouchListener(new IOnAreaTouchListener() {

            @Override
            public boolean onAreaTouched(TouchEvent event, ITouchArea area, float x, float y) {
                // Only the down action reacts, so one tap fires once; move and up events fall
                // through to return false.
                if (event.isActionDown()) {
                    SoundFx.getInstance(activity).playButton();
                    if (area.equals(again)) {
                        activity.newGame();
                        hideMenu();
                        return true;
                    }
                    if (area.equals(back)) {
                        activity.finish();
                        return true;
                    }
                    if (area.equals(begin)) {
                        hideMenu();
                        return true;
                    }
                    if (area.equals(sound)) {
                        // The index toggles between 0 and 1, and the new value is passed to the
                        // music as its volume and to the effects as the mute flag.
                        sound.setCurrentTileIndex((sound.getCurrentTileIndex() + 1) % 2);
                        msBg.setVolume(sound.getCurrentTileIndex());
                        soundFx.setMute(sound.getCurrentTileIndex());
                        return true;
                    }
                    if(area.equals(help)) {
                        activity.showHelp();
                        return true;
                    }
                }
                return false;
            }
        });
        // With the background disabled, the paused game scene stays visible around bgMenu.
        menuScene.setBackgroundEnabled(false);

    }

    public void showMenu() {
        msBg.pause();
        soundFx.pause();
        // The arguments are modal draw, update and touch. Passing false, true, true keeps the game
        // scene drawn but stops its updates and blocks its touches.
        activity.getEngine().getScene().setChildScene(menuScene, false, true, true);
        activity.pauseTimeHandler();
    }

    public void hideMenu() {
        // back() removes the menu from its parent scene, so the game scene receives updates and
        // touches again.
        menuScene.back();
        msBg.play();
        soundFx.resume();
        activity.resumeTimeHandler();
    }
}
