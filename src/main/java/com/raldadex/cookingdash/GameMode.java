/*
 * Base activity for the game's play modes, built on AndEngine: it sets up an 800x480 landscape
 * camera, loads the font and the food table, and opens on a Loading scene. loadResources builds
 * the score labels, pause button, digit textures and customer animation strips. setMainScene then
 * creates the play scene and help overlay and calls newGame. newGame resets the scene, reads the
 * best score for the mode from ControlDB and plays an intro banner whose end calls
 * generateCustomer. Subclasses supply customers, utensils, resources, game loading and game-over
 * handling, while gameOver stops play, shows the score dialog and stores the score. bgSprite and
 * help are not assigned in this class, so both must be set before loadResources and setMainScene
 * reach them.
 */
package com.raldadex.cookingdash;

import android.os.Bundle;
import android.view.KeyEvent;

import com.raldadex.cookingdash.Scene.Loading;
import com.raldadex.cookingdash.Scene.MenuGame;
import com.raldadex.cookingdash.Scene.Score;
import com.raldadex.cookingdash.component.CookingUtensil;
import com.raldadex.cookingdash.component.Food;
import com.raldadex.cookingdash.component.People;
import com.raldadex.cookingdash.database.ControlDB;
import com.raldadex.cookingdash.sound.MusicBackground;
import com.raldadex.cookingdash.sound.SoundFx;

import java.util.ArrayList;
import java.util.Random;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.IModifier;

public abstract class GameMode extends SimpleBaseGameActivity implements IOnAreaTouchListener {
    public static final int DEFAULT_WEB_MONEY = 15000;
    /**
     * Logical camera size; RatioResolutionPolicy scales it to the device and keeps the 5:3 ratio.
     */
    public static final int CAMERA_WIDTH = 800;
    public static final int CAMERA_HEIGHT = 480;
    public int coins;
    protected int time = 0;
    protected Sprite bgSprite, btnPause;
    Font mFont;
    protected Score dlScore;
    protected Scene scene;
    protected MenuScene helpScene;
    protected Food[] food;
    protected MenuGame menuGame;
    protected CookingUtensil[] utensil;
    protected Sprite startGame, help;
    protected TextureRegion dialogRegion;
    protected ArrayList<Food> foods;
    protected ArrayList<People> peoples;
    protected TiledTextureRegion[] customerRegion;
    /**
     * Indices 0 to 9 hold the digit textures and index 10 holds the sign that getScoreSprite puts
     * in front of the digits.
     */
    protected TextureRegion[] scoreRegion;
    protected long[] timeAnimateCustomer;
    protected MusicBackground msBg;
    protected SoundFx sound;
    /**
     * newGame resets score to 0 and reloads best from the database for the current mode.
     */
    protected int score = 0, best;
    Text lbScore, highScore;
    protected ControlDB db;

    @Override
    public EngineOptions onCreateEngineOptions() {

        // Both are singletons; music is fetched with the application context, while the sound
        // effects use the activity.
        this.msBg = MusicBackground.getInstance(getApplicationContext());
        this.sound = SoundFx.getInstance(this);
        final Camera camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
        // The first argument requests full screen, and the orientation stays landscape whatever
        // the device rotation.
        final EngineOptions engineOptions = new EngineOptions(true,
                ScreenOrientation.LANDSCAPE_FIXED, new RatioResolutionPolicy(
                CAMERA_WIDTH, CAMERA_HEIGHT), camera);

        return engineOptions;
    }

    @Override
    protected void onCreate(final Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);
    }

    @Override
    protected void onCreateResources() {

        // 256x256 glyph texture, size 30, antialiased, white; it must be loaded before any Text
        // built on it is drawn.
        this.mFont = FontFactory.createFromAsset(this.getFontManager(),
                this.getTextureManager(), 256, 256, TextureOptions.BILINEAR,
                this.getAssets(), "Watertown-Bold.ttf", 30, true,
                Color.WHITE_ABGR_PACKED_INT);
        this.mFont.load();
        // The food table is built here, before any scene exists, because newGame iterates it on
        // every restart.
        loadFood();
    }

    @Override
    protected Scene onCreateScene() {

        // The first scene is a Loading scene; onPause checks for it so the pause menu is not
        // opened while it is showing.
        return new Loading(this);
    }

    // ===========================================================
    // Method Loading Resources
    // ===========================================================
    public void loadResources() {
        // Subclass resources load first, because bgSprite is measured and used further down this
        // method.
        loadResource();
        db = ControlDB.getInstance(this);
        // The last Text argument caps the length at 8 characters, so the score label shows at most
        // 8 digits; the best-score label below allows 10.
        lbScore = new Text(75, 2, mFont, "0", 8, getVertexBufferObjectManager());
        lbScore.setScaleY(1.2f);
        lbScore.setColor(Color.YELLOW);
        lbScore.setZIndex(5);

        highScore = new Text(110, 30, mFont, "0", 10,
                getVertexBufferObjectManager());
        highScore.setColor(Color.RED);
        highScore.setScaleY(1.2f);
        highScore.setZIndex(5);

        dlScore = new Score(GameMode.this);
        menuGame = new MenuGame(GameMode.this);

        //score
        BitmapTextureAtlas s = new BitmapTextureAtlas(getTextureManager(), 512,
                256, TextureOptions.BILINEAR);
        s.load();
        dialogRegion = BitmapTextureAtlasTextureRegionFactory
                .createFromAsset(s, getApplicationContext(),
                        "gfx/common/dialog.png", 342, 0);

        startGame = new Sprite(0, 0,
                BitmapTextureAtlasTextureRegionFactory.createFromAsset(s, this,
                        "gfx/common/prepare.png", 0, 0),
                getVertexBufferObjectManager());

        // pause
        btnPause = new Sprite(0, 0,
                BitmapTextureAtlasTextureRegionFactory.createFromAsset(s, this,
                        "gfx/button/pause_btn.png", 466, 0),
                getVertexBufferObjectManager()) {
            // Touching the pause button opens the game menu and consumes the event; it only
            // responds once newGame has registered it as a touch area.
            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
                                         final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                menuGame.showMenu();
                return true;
            }
        };
        // Places the button 10px in from the top-right corner of the background.
        btnPause.setPosition(
                bgSprite.getWidth() - btnPause.getWidth() - 10, 10);
        bgSprite.attachChild(btnPause);

        //show number score
        this.scoreRegion = new TextureRegion[11];
        scoreRegion[2] = BitmapTextureAtlasTextureRegionFactory
                .createFromAsset(s, this, "gfx/common/score_2.png", 0, 129);
        scoreRegion[3] = BitmapTextureAtlasTextureRegionFactory
                .createFromAsset(s, this, "gfx/common/score_3.png", 30, 129);
        scoreRegion[4] = BitmapTextureAtlasTextureRegionFactory
                .createFromAsset(s, this, "gfx/common/score_4.png", 60, 129);
        scoreRegion[5] = BitmapTextureAtlasTextureRegionFactory
                .createFromAsset(s, this, "gfx/common/score_5.png", 90, 129);
        scoreRegion[6] = BitmapTextureAtlasTextureRegionFactory
                .createFromAsset(s, this, "gfx/common/score_6.png", 120, 129);
        scoreRegion[7] = BitmapTextureAtlasTextureRegionFactory
                .createFromAsset(s, this, "gfx/common/score_7.png", 150, 129);
        scoreRegion[8] = BitmapTextureAtlasTextureRegionFactory
                .createFromAsset(s, this, "gfx/common/score_8.png", 180, 129);
        scoreRegion[9] = BitmapTextureAtlasTextureRegionFactory
                .createFromAsset(s, this, "gfx/common/score_9.png", 210, 129);
        scoreRegion[0] = BitmapTextureAtlasTextureRegionFactory
                .createFromAsset(s, this, "gfx/common/score_0.png", 240, 129);
        scoreRegion[1] = BitmapTextureAtlasTextureRegionFactory
                .createFromAsset(s, this, "gfx/common/score_1.png", 270, 129);
        scoreRegion[10] = BitmapTextureAtlasTextureRegionFactory
                .createFromAsset(s, this, "gfx/common/score_add.png", 290, 129);

        // Centres the banner vertically only; its x is driven by the MoveXModifiers in newGame.
        startGame.setY(bgSprite.getHeight() / 2 - startGame.getHeight() / 2);

        //Load Images of customer
        customerRegion = new TiledTextureRegion[8];
        // Customer image files are numbered from 1, so slot i loads people(i+1).
        for (int i = 0; i < customerRegion.length; ++i) {
            customerRegion[i] = createTiledTextureRegion(i + 1);
        }
    }

    public void setMainScene() {
        scene = new Scene();
        scene.setBackground(new SpriteBackground(bgSprite));
        // The activity itself receives area touches through IOnAreaTouchListener; onAreaTouched is
        // not implemented in this class, so concrete modes provide it.
        scene.setOnAreaTouchListener(GameMode.this);
        mEngine.setScene(scene);

        // Help overlay with its background disabled so the game shows behind it; any touch-down on
        // it closes it.
        helpScene = new MenuScene(mEngine.getCamera());
        helpScene.attachChild(help);
        helpScene.setBackgroundEnabled(false);
        helpScene.setOnSceneTouchListener(new IOnSceneTouchListener() {
            @Override
            public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
                if (pSceneTouchEvent.isActionDown()) {
                    hideHelp();
                }
                // Returning false lets the touch continue to other handlers after the help is
                // hidden.
                return false;
            }
        });

        newGame();
    }

    //start game
    public void newGame() {

        // Clearing modifiers, touch areas, handlers and children first lets newGame run again on
        // restart without duplicating entities or timers; every food then loses focus.
        scene.clearEntityModifiers();
        scene.clearTouchAreas();
        scene.clearUpdateHandlers();
        scene.detachChildren();
        for (Food f : food) {
            f.lostFocus(f);
        }

        // The mode is chosen from the runtime class name: any class whose name contains
        // "CasualMode" reads casual scores, and every other subclass reads time-mode scores.
        if (getClass().toString().contains("CasualMode")) {
            try {
                // The first entry of the stored scores is taken as the best; an empty list or any
                // database error falls back to 0.
                best = db.getAllScore(ControlDB.CASUAL_MODE).get(0);
            } catch (Exception e) {
                best = 0;
            }
        } else {
            try {
                best = db.getAllScore(ControlDB.TIME_MODE).get(0);
            } catch (Exception e) {
                best = 0;
            }
        }
        highScore.setText(String.valueOf(best));
        // The labels are re-attached because detachChildren above removed them.
        scene.attachChild(highScore);

        score = 0;
        lbScore.setText("0");
        scene.attachChild(lbScore);

        // Fresh customer and food lists must exist before initCookingUtensil and loadGame run.
        foods = new ArrayList<Food>();
        peoples = new ArrayList<People>();
        initCookingUtensil();
        loadGame();

        // One-second intro: the banner slides from the right edge to centre, rocks 15° to -15° and
        // back, then slides off to the left. Music starts with it and customers start only when it
        // ends. With an 800px background and a 300px banner it moves 800→250, then 250→-300.
        startGame.registerEntityModifier(new SequenceEntityModifier(
                new IEntityModifier.IEntityModifierListener() {

                    @Override
                    public void onModifierStarted(IModifier<IEntity> pModifier,
                                                  IEntity pItem) {
                        msBg.playGameViewMusic();
                    }

                    @Override
                    public void onModifierFinished(
                            IModifier<IEntity> pModifier, IEntity pItem) {

                        generateCustomer();
                    }

                }, new MoveXModifier(0.25f, bgSprite.getWidth(),
                bgSprite.getWidth() / 2 - startGame.getWidth() / 2),
                new RotationModifier(0.25f, 15, -15), new RotationModifier(0.25f,
                -15, 15), new MoveXModifier(0.25f, bgSprite.getWidth() / 2
                - startGame.getWidth() / 2, -startGame.getWidth())));
        scene.attachChild(startGame);

        // The pause button becomes touchable again here because clearTouchAreas at the start of
        // newGame removed it.
        scene.registerTouchArea(btnPause);
    }

    public void gameOver() {

        // Each customer is cleared first, then touch areas and handlers are removed so nothing
        // reacts behind the score dialog. The score is saved under the same class-name rule as in
        // newGame.
        for (People obj : peoples) {
            obj.clear();
        }
        msBg.pause();
        scene.clearTouchAreas();
        scene.clearEntityModifiers();
        scene.clearUpdateHandlers();
        dlScore.show(lbScore, highScore);
        processGameOver();
        if (getClass().toString().contains("CasualMode")) {
            db.addScore(score, ControlDB.CASUAL_MODE);
        } else {
            db.addScore(score, ControlDB.TIME_MODE);
        }
    }

    protected void loadFood() {
        // Indices 0–4 are meats, 5–10 vegetables and 11–15 prepared foods; the last constructor
        // argument differs by entry (4, 1 or 0).
        food = new Food[16];

        food[0] = new Food(this, "meat", "beef", 4);
        food[1] = new Food(this, "meat", "chicken", 4);
        food[2] = new Food(this, "meat", "fish", 4);
        food[3] = new Food(this, "meat", "liver", 4);
        food[4] = new Food(this, "meat", "pork", 4);

        food[5] = new Food(this, "vegetable", "carrot", 4);
        food[6] = new Food(this, "vegetable", "lettuce", 1);
        food[7] = new Food(this, "vegetable", "mushroom", 4);
        food[8] = new Food(this, "vegetable", "onion", 4);
        food[9] = new Food(this, "vegetable", "potatoes", 4);
        food[10] = new Food(this, "vegetable", "tomatoes", 1);

        food[11] = new Food(this, "food", "bread", 0);
        food[12] = new Food(this, "food", "cookies", 0);
        food[13] = new Food(this, "food", "doughnuts", 0);
        food[14] = new Food(this, "food", "pancake", 0);
        food[15] = new Food(this, "food", "sushi", 0);
    }

    public void addCustomer(int i) {
        // At most four customers at once: with four already present it returns without adding.
        if (peoples.size() > 3) {
            return;

        } else {

            Random r = new Random();
            // nextInt(7) yields 0 to 6, which selects the customer look.
            int random = r.nextInt(7);

            People po = new People(this, dialogRegion, customerRegion[random]);
            po.setRequirement(generateCustomerRequirement());
            // Inserts at slot i, which must lie between 0 and the current list size or ArrayList
            // throws IndexOutOfBoundsException.
            peoples.add(i, po);
            // Passes the slot, a start x one customer width beyond 800, and i*185+125 (125, 310,
            // 495 for slots 0–2).
            po.setModifier(i, po.getCustomer().getWidth() + 800, i * 185 + 125);
        }

    }

    /**
     * Builds a 4-frame horizontal strip: the base image at x=0, then the _3, _2 and _1 images at
     * 1, 2 and 3 base widths. All four images must share the base size, and four widths must fit
     * the 512px atlas. For a 100px base, frames start at 0, 100, 200 and 300, and the region is
     * 400px wide with 4 columns and 1 row.
     */
    private TiledTextureRegion createTiledTextureRegion(int customer) {
        BitmapTextureAtlas s = new BitmapTextureAtlas(getTextureManager(), 512,
                128, TextureOptions.BILINEAR);
        TextureRegion baseRegion = BitmapTextureAtlasTextureRegionFactory
                .createFromAsset(s, getApplicationContext(), "gfx/customer/people"
                        + customer + ".png", 0, 0);
        s.load();
        float w = baseRegion.getWidth();
        BitmapTextureAtlasTextureRegionFactory.createFromAsset(s,
                getApplicationContext(), "gfx/customer/people" + customer + "_3" + ".png",
                (int) w, 0);
        BitmapTextureAtlasTextureRegionFactory.createFromAsset(s,
                getApplicationContext(), "gfx/customer/people" + customer + "_2" + ".png",
                (int) (w * 2), 0);
        BitmapTextureAtlasTextureRegionFactory.createFromAsset(s,
                getApplicationContext(), "gfx/customer/people" + customer + "_1" + ".png",
                (int) (w * 3), 0);
        return TiledTextureRegion.create(s, 0, 0, (int) (w * 4),
                (int) baseRegion.getHeight(), 4, 1);
    }

    /**
     * Splits s into digits from least significant upward, then chains them after the sign sprite.
     * For s=125, temp becomes [5,2,1,sign] and the loop attaches 1 to the sign, 2 to 1 and 5 to 2,
     * each offset by its parent's width, giving "sign 1 2 5". The array has 4 slots, so s is
     * expected in 0–999, and s=0 yields the sign alone.
     */
    public Sprite getScoreSprite(int s) {
        int i = 0;
        Sprite[] temp = new Sprite[4];
        while (s != 0) {
            int r = s % 10;
            temp[i] = new Sprite(0, 0, scoreRegion[r],
                    getVertexBufferObjectManager());
            s = s / 10;
            i++;
        }
        temp[i] = new Sprite(0, 0, scoreRegion[10],
                getVertexBufferObjectManager());
        for (int k = i - 1; k >= 0; k--) {
            temp[k].setPosition(temp[k + 1].getWidth(), 0);
            temp[k + 1].attachChild(temp[k]);
        }
        return temp[i];
    }

    @Override
    public void onBackPressed() {
        // The back key toggles the game menu and never calls super, so it does not close the
        // activity; before setMainScene, scene is null and nothing happens.
        if (scene == null) {
            return;
        }
        if (scene.hasChildScene()) {
            menuGame.hideMenu();
        } else {
            menuGame.showMenu();
        }

    }

    @Override
    public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
        if (scene == null) {
            return super.onKeyDown(pKeyCode, pEvent);
        }
        // The menu key toggles the game menu the same way on key-down, then the event is still
        // passed to the superclass.
        if (pKeyCode == KeyEvent.KEYCODE_MENU
                && pEvent.getAction() == KeyEvent.ACTION_DOWN) {
            if (scene.hasChildScene()) {
                menuGame.hideMenu();
            } else {
                menuGame.showMenu();
            }
        }
        return super.onKeyDown(pKeyCode, pEvent);
    }

    public abstract void generateCustomer();

    public abstract ArrayList<Food> generateCustomerRequirement();

    public abstract void removeCustomer(int i);

    protected abstract void initCookingUtensil();

    protected abstract void loadResource();

    protected abstract void loadGame();

    protected abstract void processGameOver();

    public void khoitaoThanhtoan() {
    };

    public MusicBackground getMsBg() {
        return msBg;
    }

    public SoundFx getSound() {
        return sound;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While a game is set up, going to the background opens the game menu, so play is paused
        // on return; during loading, or before the menu exists, nothing is shown.
        if (mEngine.getScene() instanceof Loading) {
            return;

        }
        if (menuGame == null) {
            return;
        }
        menuGame.showMenu();
    }

    @Override
    protected synchronized void onResume() {
        super.onResume();

    }

    @Override
    public synchronized void onResumeGame() {
        try {
            super.onResumeGame();
        } catch (Exception e) {
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Once the game has loaded, destroying the activity also ends the process.
        if (isGameLoaded()) {
            System.exit(0);
        }
    }

    public CookingUtensil[] getCookingUtensil() {
        return utensil;

    }

    public ArrayList<Food> getFoods() {
        return foods;
    }

    public void showHelp() {
        // The help overlay is drawn over the game (modal draw off) but blocks its updates and
        // touches. Engine-level timers are cleared separately by pauseTimeHandler.
        scene.setChildScene(helpScene, false, true, true);
        pauseTimeHandler();

    }

    public void hideHelp() {
        // Undoes showHelp: it closes the overlay, resumes music and sound effects, and
        // re-registers pan timers.
        helpScene.back();
        msBg.play();
        sound.resume();
        resumeTimeHandler();
    }

    public Font getFont() {
        return mFont;
    }

    public long[] getTimeAnimateCustomer() {
        return timeAnimateCustomer;
    }

    public void khoitaoDiemcao() {

    };

    /**
     * For each utensil of type "pan" whose hasUsed() is false, this re-registers the progress-bar
     * counter of its first food with the engine, if that food has one. Such pans must hold at
     * least one food, or get(0) throws.
     */
    public void resumeTimeHandler() {
        if (utensil != null) {
            for (CookingUtensil c : utensil) {

                if (c.getType().equals("pan")) {
                    if (!c.hasUsed()) {
                        if (c.getFoods().get(0).getProgressbarTimer() != null) {
                            mEngine.registerUpdateHandler(c.getFoods().get(0)
                                    .getProgressbarTimer().getCounter());
                        }

                    }
                }
            }
        }
    }

    public void pauseTimeHandler() {
        // Removes every engine-level update handler, including the pan timers that
        // resumeTimeHandler restores; handlers registered on the scene are not touched.
        mEngine.clearUpdateHandlers();
    }
}
