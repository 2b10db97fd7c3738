package com.raldadex.cookingdash;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.raldadex.cookingdash.component.Food;
import com.raldadex.cookingdash.component.People;
import com.raldadex.cookingdash.database.ControlDB;
import com.raldadex.cookingdash.sound.MusicBackground;
import com.raldadex.cookingdash.sound.SoundFx;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The tests' shared helper: starts a screen as the app does, touches it and lets game time pass. */
public class Play {
    /** Gives MediaPlayer its media info, as the host must, and drops what an earlier test kept. */
    public static void host() {
        // Every source gets a length of 600000 ms and no prepare delay. Without this,
        // Robolectric's MediaPlayer cannot prepare the game's music.
        ShadowMediaPlayer.setMediaInfoProvider(
                (DataSource source) -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        ControlDB.getInstance(RuntimeEnvironment.getApplication()).close();
        SoundFx.getInstance(RuntimeEnvironment.getApplication()).close();
        // Volume 1 undoes a mute that a sound-toggle test may have left on the singleton.
        MusicBackground.getInstance(RuntimeEnvironment.getApplication()).setVolume(1);
    }

    public static <T extends Activity> T start(Class<T> activity, Intent intent) {
        // setup drives the activity through create, start and resume, as a launch would.
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    /** A casual round as ChooseDifficult starts it, past its 4 s of loading and the banner. */
    public static CasualMode casual(String type) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CasualMode.class);
        i.putExtra("type", type);
        CasualMode game = start(CasualMode.class, i);
        // 5.5 s covers the 4 s of loading and the banner that follows it.
        idle(5.5);
        return game;
    }

    /** A time round as ChooseMode starts it, past its 4 s of loading. */
    public static TimeMode time() {
        TimeMode game = start(TimeMode.class,
                new Intent(RuntimeEnvironment.getApplication(), TimeMode.class));
        idle(4.2);
        return game;
    }

    public static void idle(double seconds) {
        // Advances the main looper's clock and runs what falls due. Fractions below a millisecond
        // are dropped, e.g. 3.9 becomes 3900 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    /** A finger down and up on the screen, at camera coordinates (800x480). */
    public static void touch(SimpleBaseGameActivity activity, float x, float y) {
        View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // Scales camera coordinates to the view's pixels. On a 1600x960 view, x 400 becomes 800.
        float px = x * view.getWidth() / GameMode.CAMERA_WIDTH;
        float py = y * view.getHeight() / GameMode.CAMERA_HEIGHT;
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
            // Down and up share one time, so they form a single tap.
            MotionEvent e = MotionEvent.obtain(now, now, action, px, py, 0);
            view.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /** A touch on the middle of a shape, wherever it is on the screen. */
    public static void touch(SimpleBaseGameActivity activity, RectangularShape shape) {
        // Offsets are summed up the parent chain with no scale or rotation. It holds only for
        // shapes whose parents are neither scaled nor rotated.
        float x = shape.getWidth() / 2, y = shape.getHeight() / 2;
        for (Entity e = shape; e != null; e = e.getParent()) {
            x += e.getX();
            y += e.getY();
        }
        touch(activity, x, y);
    }

    /** Puts what the customer wants on the dish, cooking it on the first pan, then serves it. */
    public static void serve(CasualMode game, People customer, int dish) throws Exception {
        // A copy, since serving changes the customer's requirement list.
        for (Food f : new ArrayList<Food>(customer.getRequirement())) {
            // Each food type's picker is the field named after the type plus "Sprite".
            touch(game, (RectangularShape) get(game, f.getType() + "Sprite"));
            touch(game, f);
            if (!f.isCooked()) {
                // Uncooked food goes through utensil[3]. 7.5 s passes its 7 s cooking time and
                // stays well inside the 5 s burn bar.
                touch(game, game.utensil[3]);
                idle(7.5);
                touch(game, game.utensil[3]);
            }
            touch(game, game.utensil[dish]);
            // Gives the move to the dish time to finish before the next food.
            idle(0.6);
        }
        // Touching the dish and then the customer hands the whole order over.
        touch(game, game.utensil[dish]);
        touch(game, customer.getCustomer());
    }

    public static boolean played(int sound) throws Exception {
        // Passing null works only because SoundFx already exists by the time a test asks.
        return shadowOf((SoundPool) get(SoundFx.getInstance(null), "soundPool"))
                .wasResourcePlayed(sound);
    }

    public static Object get(Object o, String name) throws Exception {
        return field(o, name).get(o);
    }

    public static Field field(Object o, String name) throws NoSuchFieldException {
        // Superclasses are searched too, so GameMode's fields are found from CasualMode. The
        // nearest class's field wins.
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getName().equals(name)) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        throw new NoSuchFieldException(name);
    }
}
