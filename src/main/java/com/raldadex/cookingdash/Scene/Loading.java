/*
 * Shows a loading screen that cross-fades between two background images over four seconds while
 * the host activity loads its resources, then switches to the main scene. Both images share one
 * 1024x1024 atlas, placed at y 0 and y 480 so their regions do not overlap. The fade-in listener
 * on the second sprite starts the activity's resource loading when the fade begins, and calls
 * setMainScene when it ends.
 */
package com.raldadex.cookingdash.Scene;

import com.raldadex.cookingdash.GameMode;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.util.modifier.IModifier;

public class Loading extends Scene {
    Sprite loading;
    Sprite loading1;
    GameMode activity;

    public Loading(GameMode c) {
        activity = c;
        final BitmapTextureAtlas res = new BitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
        res.load();

        loading = new Sprite(0, 0, BitmapTextureAtlasTextureRegionFactory.createFromAsset(res, activity, "gfx/background/loading_bg.png", 0, 0), activity.getVertexBufferObjectManager());
        loading1 = new Sprite(0, 0, BitmapTextureAtlasTextureRegionFactory.createFromAsset(res, activity, "gfx/background/loading_bg_tmp.png", 0, 480), activity.getVertexBufferObjectManager());

        loadResource();
    }

    private void loadResource() {
        // The first image fades out from full opacity while the second fades in over the same four
        // seconds.
        loading.registerEntityModifier(new AlphaModifier(4, 1, 0));
        loading1.registerEntityModifier(new AlphaModifier(4, 0, 1, new IEntityModifier.IEntityModifierListener() {

            @Override
            public void onModifierStarted(IModifier<IEntity> modifier, IEntity entity) {
                activity.loadResources();

            }

            @Override
            public void onModifierFinished(IModifier<IEntity> modifier, IEntity entity) {
                activity.setMainScene();
            }
        }));
        // The fading-in sprite is attached first, so it is drawn beneath the fading-out one and
        // shows through as the top image fades.
        attachChild(loading1);
        attachChild(loading);
    }
}
