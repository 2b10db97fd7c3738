/*
 * Tests what surrounds play in a round under Robolectric. This covers the pause menu freezing
 * timers, customers and music, and help that closes on any tap. It also covers the sound toggle
 * muting both music and effects, restart and quit, the game-over panel with its saved score, and
 * the database keeping the five best scores per mode. Helpers reach sprites by field name and read
 * the MediaPlayer held inside the round's MusicBackground.
 */
package com.raldadex.cookingdash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.KeyEvent;

import com.raldadex.cookingdash.component.People;
import com.raldadex.cookingdash.component.ProgressBar;
import com.raldadex.cookingdash.database.ControlDB;

import java.util.Arrays;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The pause menu, help, the game-over panel, the scores and the sound of a round. */
@RunWith(RobolectricTestRunner.class)
public class RoundMenusTest {
    @Before
    public void host() {
        Play.host();
    }

    private static void touch(GameMode game, Object owner, String sprite) throws Exception {
        Play.touch(game, (Sprite) Play.get(owner, sprite));
    }

    private static MediaPlayer music(GameMode game) throws Exception {
        // MusicBackground makes a new player for each track, so this must be read again after a
        // track switch.
        return (MediaPlayer) Play.get(game.getMsBg(), "mediaPlayer");
    }

    @Test
    public void pauseFreezesTheRoundAndResumeGoesOn() throws Exception {
        CasualMode game = Play.casual(CasualMode.EASY);
        Play.touch(game, game.food[0]);
        Play.touch(game, game.utensil[3]);
        Play.idle(3);
        ProgressBar bar = game.utensil[3].getFoods().get(0).getProgressbarTimer();
        People customer = game.peoples.get(0);
        Play.touch(game, game.btnPause);
        assertTrue(game.scene.hasChildScene());
        assertFalse(music(game).isPlaying());
        int value = bar.getValue();
        float x = customer.getCustomer().getX();
        Play.idle(5);
        // Five seconds of pause leave the timer bar and the customer's position unchanged.
        assertEquals(value, bar.getValue());
        assertEquals(x, customer.getCustomer().getX(), 0);

        touch(game, game.menuGame, "begin");
        assertFalse(game.scene.hasChildScene());
        assertTrue(music(game).isPlaying());
        Play.idle(1);
        // After resume, the bar moves again within a second.
        assertTrue(bar.getValue() > value);
        // Back and the Menu key open it too, and close it again.
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(game.scene.hasChildScene());
        // Only the key-down is sent here, and it alone is expected to close the menu.
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        assertFalse(game.scene.hasChildScene());
    }

    @Test
    public void helpOpensFromThePauseMenuAndATapClosesIt() throws Exception {
        TimeMode game = Play.time();
        Play.touch(game, game.btnPause);
        touch(game, game.menuGame, "help");
        assertSame(game.helpScene, game.scene.getChildScene());
        Play.idle(3);
        // The clock stays at 120 while help is open and drops one a second once help closes,
        // reaching 118 after 2 s.
        assertEquals(120, game.time);
        Play.touch(game, 100, 100);
        assertFalse(game.scene.hasChildScene());
        Play.idle(2);
        assertEquals(118, game.time);
    }

    @Test
    public void soundToggleMutesMusicAndEffects() throws Exception {
        CasualMode game = Play.casual(CasualMode.EASY);
        Play.touch(game, game.btnPause);
        TiledSprite toggle = (TiledSprite) Play.get(game.menuGame, "sound");
        // Tile 1 shows sound on and tile 0 shows sound off.
        assertEquals(1, toggle.getCurrentTileIndex());
        Play.touch(game, toggle);
        assertEquals(0, toggle.getCurrentTileIndex());
        assertEquals(0, game.getMsBg().getVolume());
        assertEquals(0f, shadowOf(music(game)).getLeftVolume(), 0);
        assertEquals(0, Play.get(game.getSound(), "volume"));
        assertTrue(Play.played(R.raw.button_sound));
        Play.touch(game, toggle);
        assertEquals(1, game.getMsBg().getVolume());
        assertEquals(1, Play.get(game.getSound(), "volume"));
    }

    @Test
    public void restartStartsANewRoundAndQuitLeaves() throws Exception {
        CasualMode game = Play.casual(CasualMode.EASY);
        Play.idle(3);
        People first = game.peoples.get(0);
        Play.serve(game, first, 0);
        assertTrue(game.score > 0);
        Play.touch(game, game.btnPause);
        touch(game, game.menuGame, "again");
        // Again resets the score, its label, exp and seats; the first new customer arrives within
        // 2.5 s.
        assertEquals(0, game.score);
        assertEquals("0", game.lbScore.getText().toString());
        assertEquals(0, Play.get(game, "exp"));
        assertTrue(game.peoples.isEmpty());
        Play.idle(2.5);
        assertEquals(1, game.peoples.size());
        Play.touch(game, game.btnPause);
        touch(game, game.menuGame, "back");
        assertTrue(game.isFinishing());
    }

    @Test
    public void gameOverShowsTheScoresSavesThemAndAgainStartsAnew() throws Exception {
        CasualMode game = Play.casual(CasualMode.EASY);
        Play.idle(3);
        Play.serve(game, game.peoples.get(0), 0);
        int score = game.score;
        game.gameOver();
        Play.idle(2.5);
        Sprite panel = (Sprite) Play.get(game.dlScore, "bgScore");
        // The panel is centred on the 480-tall camera: a 300-tall panel sits at y = 240 - 150 =
        // 90.
        assertEquals(240 - panel.getHeight() / 2, panel.getY(), 0.5);
        assertEquals("" + score, ((Text) Play.get(game.dlScore, "lbScore")).getText().toString());
        // The best label reads 0 even though this round's score is already stored in the database.
        assertEquals("0", ((Text) Play.get(game.dlScore, "bestScore")).getText().toString());
        assertEquals(R.raw.game_over_music, shadowOf(music(game)).getSourceResId());
        assertEquals(Arrays.asList(score), ControlDB.getInstance(game).getAllScore("CasualMode"));

        touch(game, game.dlScore, "again");
        assertNull(panel.getParent());
        assertEquals(0, game.score);
        // After again, the round's high-score label shows the saved score, and 1.2 s later the
        // game track is playing again.
        assertEquals("" + score, game.highScore.getText().toString());
        Play.idle(1.2);
        assertEquals(R.raw.game_music, shadowOf(music(game)).getSourceResId());
        touch(game, game.dlScore, "back");
        // Back on the panel does not finish the activity while no game over is showing; after a
        // new game over it does.
        assertFalse(game.isFinishing());
        game.gameOver();
        Play.idle(2.5);
        touch(game, game.dlScore, "back");
        assertTrue(game.isFinishing());
    }

    @Test
    public void eachModeKeepsItsTopFiveHighestFirst() {
        ControlDB db = ControlDB.getInstance(org.robolectric.RuntimeEnvironment.getApplication());
        for (int s : new int[] { 300, 100, 500, 200, 400, 600 })
            db.addScore(s, "CasualMode");
        db.addScore(50, "TimeMode");
        db.addScore(400, "CasualMode");
        // Of seven casual scores only the top five are kept, highest first, with both tied 400s
        // kept; TimeMode's scores are stored separately.
        assertEquals(Arrays.asList(600, 500, 400, 400, 300), db.getAllScore("CasualMode"));
        assertEquals(Arrays.asList(50), db.getAllScore("TimeMode"));
    }
}
