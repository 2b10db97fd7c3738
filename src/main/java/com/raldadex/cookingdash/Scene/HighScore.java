/*
 * Shows a leaderboard: a picture background with a score panel on its right. The panel slides up
 * from below and lists casual-mode scores in a left column and time-mode scores in a right one,
 * numbered from 1. The constructor loads the font and textures once. showScore can be called each
 * time the screen is shown; it rebuilds the rows from ControlDB on every call.
 */
package com.raldadex.cookingdash.Scene;

import com.raldadex.cookingdash.MainActivity;
import com.raldadex.cookingdash.database.ControlDB;

import java.util.ArrayList;

import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.util.color.Color;

public class HighScore extends Scene {
    private MainActivity activity;
    private Sprite bgSprite,scoreSprite;
    private Font mFont;
    /**
     * These hold only the most recently created rank and score Text; every row lives on as a child
     * of scoreSprite.
     */
    private Text order,point;

    public HighScore(MainActivity activity) {
        this.activity = activity;
        loadResource();
    }

    public void loadResource() {
        // A single 30 pixel bold yellow font serves every rank and score.
        mFont = FontFactory.createFromAsset(activity.getFontManager(),activity.getTextureManager(), 256, 256,
                TextureOptions.BILINEAR, activity.getAssets(),
                "Raleway-Bold.ttf", 30, true, Color.YELLOW_ARGB_PACKED_INT);
        mFont.load();
        BitmapTextureAtlas tex = new BitmapTextureAtlas(activity.getTextureManager(), 1024, 1024,TextureOptions.BILINEAR);
        tex.load();
        this.bgSprite = new Sprite(0,0,BitmapTextureAtlasTextureRegionFactory.createFromAsset(tex,activity,"gfx/background/leader_bg.jpg",0,0),activity.getVertexBufferObjectManager());
        this.scoreSprite = new Sprite(0,0,BitmapTextureAtlasTextureRegionFactory.createFromAsset(tex,activity,"gfx/background/leader_highscore.png",0,480),activity.getVertexBufferObjectManager());
        // Right-aligns the panel to the background; its Y is set by the slide in showScore.
        scoreSprite.setX(bgSprite.getWidth()-scoreSprite.getWidth());
        this.setBackground(new SpriteBackground(this.bgSprite));
        this.attachChild(scoreSprite);
    }

    public void showScore(){
        // Drops an unfinished slide from an earlier call so two moves never compete over Y.
        scoreSprite.clearEntityModifiers();
        // Over one second, the panel moves from just below the background's bottom edge until it
        // sits flush with it.
        MoveYModifier modifier = new MoveYModifier(1, bgSprite.getHeight(), bgSprite.getHeight()-scoreSprite.getHeight());
        scoreSprite.registerEntityModifier(modifier);
        // Removes and frees rows from the previous call so scores are not drawn twice.
        for (int i = 0; i < scoreSprite.getChildCount(); i++)
            scoreSprite.getChildByIndex(i).dispose();
        scoreSprite.detachChildren();
        ControlDB db = ControlDB.getInstance(activity);
        // Scores are written in list order, rank i+1 for index i. Row i sits at y 120 + 57i, so
        // the third row is at 234.
        ArrayList<Integer> casualScores = db.getAllScore(ControlDB.CASUAL_MODE);
        for(int i = 0;i<casualScores.size(); i++){
            float y = 120+i*57;
            order = new Text(40, y, mFont, String.valueOf(i+1),activity.getVertexBufferObjectManager());
            // Stretches the glyphs by half vertically without needing a larger font.
            order.setScaleY(1.5f);
            scoreSprite.attachChild(order);
            point = new Text(0, y, mFont, String.valueOf(casualScores.get(i)),activity.getVertexBufferObjectManager());
            // The Text is created at x 0 to learn its width, then centered on x 200. A 60 pixel
            // wide score therefore lands at 170.
            point.setX(200-point.getWidth()/2);
            point.setScaleY(1.5f);
            scoreSprite.attachChild(point);
        }
        ArrayList<Integer> timeScores = db.getAllScore(ControlDB.TIME_MODE);
        for(int i = 0;i<timeScores.size(); i++){
            // The time column mirrors the casual one in the panel's right half: rank 60 pixels
            // past the middle, score centered 220 pixels past it.
            float x = scoreSprite.getWidth()/2 + 60;
            float y = 120+i*57;
            order = new Text(x,y, mFont, String.valueOf(i+1),activity.getVertexBufferObjectManager());
            order.setScaleY(1.5f);
            scoreSprite.attachChild(order);
            point = new Text(0, y, mFont, String.valueOf(timeScores.get(i)),activity.getVertexBufferObjectManager());
            point.setX(scoreSprite.getWidth()/2+220-point.getWidth()/2);
            point.setScaleY(1.5f);
            scoreSprite.attachChild(point);
        }
    }
}
