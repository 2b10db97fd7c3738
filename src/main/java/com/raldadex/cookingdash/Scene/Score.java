/*
 * Builds a game-over panel with again and back buttons and two score labels, then slides it up
 * from the bottom of the camera when shown. The constructor loads the textures and font once and
 * leaves the panel detached. show copies the text of the passed labels into the panel's own labels
 * and registers both buttons as touch areas on the engine's current scene. It then attaches the
 * panel above other children and runs a two-second MoveYModifier that starts the game-over music.
 * again detaches the panel and starts a new game; back finishes the activity.
 */
package com.raldadex.cookingdash.Scene;

import com.raldadex.cookingdash.GameMode;
import com.raldadex.cookingdash.sound.MusicBackground;
import com.raldadex.cookingdash.sound.SoundFx;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.IModifier;

public class Score{
    Sprite bgScore,again,back;
    Text lbScore,bestScore;
    GameMode activity;
    public Score(GameMode activity){
        this.activity = activity;
        BitmapTextureAtlas res = new BitmapTextureAtlas(activity.getTextureManager(), 1024, 512);
        res.load();
        bgScore = new Sprite(0, 0, BitmapTextureAtlasTextureRegionFactory.createFromAsset(res, activity.getApplicationContext(),
                "gfx/background/game_over.png", 0, 0), activity.getVertexBufferObjectManager());
        // This centres the panel horizontally once; its y is set on each call to show.
        bgScore.setX(this.activity.getEngine().getCamera().getWidth()/2-bgScore.getWidth()/2);
        again = new Sprite(0,0,BitmapTextureAtlasTextureRegionFactory.createFromAsset(res, activity.getApplicationContext(),
                "gfx/button/again.png", 655, 306), activity.getVertexBufferObjectManager()){
            @Override
            public boolean onAreaTouched(TouchEvent event, float x, float y) {
                // again acts only on the down action, detaching the panel before newGame so it is
                // no longer drawn.
                if(event.isActionDown()){
                    SoundFx.getInstance(Score.this.activity).playButton();
                    bgScore.detachSelf();
                    Score.this.activity.newGame();
                    return true;
                }
                return false;
            }
        };
        // The buttons sit 15px above the panel's bottom edge with a 10px gap at the centre: again
        // ends 5px left of the centre and back starts 5px right of it.
        again.setPosition(bgScore.getWidth()/2-5-again.getWidth(), bgScore.getHeight()-15-again.getHeight());
        back = new Sprite(0,0,BitmapTextureAtlasTextureRegionFactory.createFromAsset(res, activity.getApplicationContext(),
                "gfx/button/back.png", 739, 391), activity.getVertexBufferObjectManager()){
            @Override
            public boolean onAreaTouched(TouchEvent event, float x, float y) {
                // back does not check the action type, so any touch event on it finishes the
                // activity.
                SoundFx.getInstance(Score.this.activity).playButton();
                Score.this.activity.finish();
                return false;
            }
        };
        back.setPosition(bgScore.getWidth()/2+5, bgScore.getHeight()-15-back.getHeight());
        bgScore.attachChild(back);
        bgScore.attachChild(again);
        Font fontLb = FontFactory.createFromAsset(activity.getFontManager(), activity.getTextureManager(), 256, 256,
                TextureOptions.BILINEAR, activity.getAssets(), "Raleway-Bold.ttf", 30,
                true, Color.YELLOW_ARGB_PACKED_INT);
        fontLb.load();
        // Each label is created with a capacity of 10 characters, so the score text copied in by
        // show must fit within that.
        lbScore = new Text(0, bgScore.getHeight()/2, fontLb, "", 10, this.activity.getVertexBufferObjectManager());
        lbScore.setScaleY(1.3f);
        bestScore = new Text(0,bgScore.getHeight()/2, fontLb, "", 10, this.activity.getVertexBufferObjectManager());
        bestScore.setScaleY(1.3f);
        bestScore.setColor(Color.RED);
    }
    public void show(Text lbScore,Text bestScore){
        this.activity.getEngine().getScene().registerTouchArea(again);
        this.activity.getEngine().getScene().registerTouchArea(back);
        // Detaching first lets show run again without attaching the same label to bgScore twice.
        this.lbScore.detachSelf();
        this.bestScore.detachSelf();
        // The x uses the width of the passed label, centring this one at the panel's quarter mark;
        // the best score is centred at three quarters the same way.
        this.lbScore.setX(bgScore.getWidth()/4-lbScore.getWidth()/2);
        this.lbScore.setText(lbScore.getText());
        bgScore.attachChild(this.lbScore);
        this.bestScore.setX(bgScore.getWidth()*3/4-bestScore.getWidth()/2);
        this.bestScore.setText(bestScore.getText());
        bgScore.attachChild(this.bestScore);
        // For example, with a camera height of 480 and a panel height of 300, the panel moves from
        // y 480 to y 90 over 2 seconds.
        final float startY = this.activity.getEngine().getCamera().getHeight();

        MoveYModifier move = new MoveYModifier(2f,startY,startY/2-bgScore.getHeight()/2,
                new IEntityModifier.IEntityModifierListener(){

                    @Override
                    public void onModifierStarted(IModifier<IEntity> modifier,
                                                  IEntity entity) {
                        MusicBackground.getInstance(Score.this.activity).playGameOver();

                    }

                    @Override
                    public void onModifierFinished(IModifier<IEntity> modifier,
                                                   IEntity entity) {

                    }
                });
        // The panel starts at the camera's bottom edge, which also resets it from its final
        // position if show was called before.
        bgScore.setY(startY);
        bgScore.registerEntityModifier(move);
        // A z-index of 10 followed by sortChildren draws the panel above scene children with lower
        // z-indices.
        bgScore.setZIndex(10);
        this.activity.getEngine().getScene().attachChild(bgScore);
        this.activity.getEngine().getScene().sortChildren();
    }
}
