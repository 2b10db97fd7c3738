package com.raldadex.cookingdash;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.andengine.entity.scene.Scene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Starts the game under Robolectric, its host: mvn -q test -Dtest=StartMain. It gives MediaPlayer
 * its media info (the host's part), starts MainActivity, runs 3 s of game time and prints the
 * scene that shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartMain {
    @Test
    public void start() {
        // Every source gets a length of 600000 ms and no prepare delay, so the music can start.
        ShadowMediaPlayer.setMediaInfoProvider(
                (DataSource source) -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Three seconds of looper time lets the engine set its first scene.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Scene scene = activity.getEngine().getScene();
        // The background is not a child, so the count is the two buttons.
        System.out.println("MainActivity shows " + scene.getClass().getSimpleName() + " with "
                + scene.getChildCount() + " buttons");
    }
}
