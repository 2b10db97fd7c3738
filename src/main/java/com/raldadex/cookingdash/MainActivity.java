/*
 * Builds the launcher menu on AndEngine and switches between it and two sub-screens.
 * onCreateEngineOptions fixes a full-screen landscape camera of GameMode's size. onCreateScene
 * loads one texture atlas, lays out the background and two centred buttons, and sends a touch on
 * either button to the mode-choice scene or the high-score scene. onBackPressed steps back from
 * whichever of those scenes is showing. The ChooseMode and HighScore scenes are built after the
 * touch listener is set; this works because the listener reads those fields only when a touch
 * arrives.
 */
package com.raldadex.cookingdash;

import com.raldadex.cookingdash.Scene.ChooseMode;
import com.raldadex.cookingdash.Scene.HighScore;
import com.raldadex.cookingdash.sound.SoundFx;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.ui.activity.SimpleBaseGameActivity;

/**
 * Launcher: the main menu with Play, which opens the mode choice, and High scores.
 */
public class MainActivity extends SimpleBaseGameActivity {
    private Scene menu;
    private Sprite btnPlay, btnHighScore;
    private ChooseMode chooseMode;
    private HighScore highScore;

    @Override
    public EngineOptions onCreateEngineOptions() {
        final Camera camera = new Camera(0, 0, GameMode.CAMERA_WIDTH, GameMode.CAMERA_HEIGHT);
        // RatioResolutionPolicy keeps the camera's aspect ratio on any screen, so every position
        // below is in camera units, not pixels.
        return new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED,
                new RatioResolutionPolicy(GameMode.CAMERA_WIDTH, GameMode.CAMERA_HEIGHT), camera);
    }

    @Override
    protected void onCreateResources() {
    }

    @Override
    protected Scene onCreateScene() {
        // All three images share this atlas at y offsets 0, 480 and 550 inside it, so a larger
        // image needs new offsets or it would overlap its neighbour.
        BitmapTextureAtlas tex = new BitmapTextureAtlas(getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
        tex.load();
        menu = new Scene();
        menu.setBackground(new SpriteBackground(new Sprite(0, 0, BitmapTextureAtlasTextureRegionFactory.createFromAsset(tex, this, "gfx/background/choose_game_bg.jpg", 0, 0), getVertexBufferObjectManager())));
        btnPlay = new Sprite(0, 0, BitmapTextureAtlasTextureRegionFactory.createFromAsset(tex, this, "gfx/button/play.png", 0, 480), getVertexBufferObjectManager());
        btnHighScore = new Sprite(0, 0, BitmapTextureAtlasTextureRegionFactory.createFromAsset(tex, this, "gfx/button/high_scores.png", 0, 550), getVertexBufferObjectManager());
        // The two buttons are centred, one above the other.
        btnPlay.setPosition(GameMode.CAMERA_WIDTH / 2 - btnPlay.getWidth() / 2, 150);
        // With the 800-wide camera, a 200-wide button gets x = 400 - 100 = 300.
        btnHighScore.setPosition(GameMode.CAMERA_WIDTH / 2 - btnHighScore.getWidth() / 2, 260);
        menu.attachChild(btnPlay);
        menu.attachChild(btnHighScore);
        menu.registerTouchArea(btnPlay);
        menu.registerTouchArea(btnHighScore);
        menu.setOnAreaTouchListener(new IOnAreaTouchListener() {
            public boolean onAreaTouched(TouchEvent evt, ITouchArea area, float x, float y) {
                // Only the finger-down acts, and it returns true to consume the event; moves and
                // ups fall through as false.
                if (evt.isActionDown()) {
                    SoundFx.getInstance(MainActivity.this).playButton();
                    if (area.equals(btnPlay))
                        mEngine.setScene(chooseMode);
                    if (area.equals(btnHighScore)) {
                        // The board reads the database anew each time it opens.
                        highScore.showScore();
                        mEngine.setScene(highScore);
                    }
                    return true;
                }
                return false;
            }
        });
        chooseMode = new ChooseMode(this);
        highScore = new HighScore(this);
        return menu;
    }

    @Override
    public void onBackPressed() {
        // Back closes the difficulty popup, then returns to the menu; on the menu it leaves.
        Scene current = mEngine.getScene();
        if (current == menu) {
            super.onBackPressed();
        } else if (current == chooseMode && chooseMode.hasChildScene()) {
            chooseMode.hideMenu();
        } else {
            // Any other scene, such as HighScore or ChooseMode with no popup open, goes back to
            // the menu.
            mEngine.setScene(menu);
        }
    }
}
