/*
 * Tests the launcher under Robolectric. Each test starts MainActivity through Play, waits 1 s,
 * then taps button sprites found by field name and sends Back key presses. It checks which scene
 * shows, which activity is launched with which extra, and the rows of the high-score board.
 */
package com.raldadex.cookingdash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import com.raldadex.cookingdash.Scene.ChooseMode;
import com.raldadex.cookingdash.Scene.HighScore;
import com.raldadex.cookingdash.database.ControlDB;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void start() {
        Play.host();
        activity = Play.start(MainActivity.class, null);
        Play.idle(1);
    }

    private Scene showing() {
        return activity.getEngine().getScene();
    }

    /**
     * A down followed by an up makes one full Back press, as a real key does.
     */
    private void back() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private void touch(Object owner, String sprite) throws Exception {
        Play.touch(activity, (Sprite) Play.get(owner, sprite));
        // The pause gives the engine time to handle the touch before the test checks the result.
        Play.idle(0.6);
    }

    @Test
    public void menuOpensEachScreenAndBackReturnsThenLeaves() throws Exception {
        Scene menu = showing();
        touch(activity, "btnPlay");
        assertTrue(showing() instanceof ChooseMode);
        back();
        assertSame(menu, showing());
        touch(activity, "btnHighScore");
        assertTrue(showing() instanceof HighScore);
        back();
        assertSame(menu, showing());
        assertFalse(activity.isFinishing());
        // Back on the menu itself is the only case that finishes the activity.
        back();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void casualOpensTheDifficultiesAndTimeStartsTimeMode() throws Exception {
        touch(activity, "btnPlay");
        ChooseMode choose = (ChooseMode) showing();
        touch(choose, "btnCasual");
        // Casual opens the difficulty popup as a child scene of ChooseMode; Back closes it and
        // leaves ChooseMode showing.
        assertTrue(choose.hasChildScene());
        back();
        assertFalse(choose.hasChildScene());
        touch(choose, "btnCasual");
        touch(Play.get(choose, "menuChoose"), "btnEasy");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CasualMode.class.getName(), started.getComponent().getClassName());
        // The chosen difficulty travels as the "type" extra, here the string "easy".
        assertEquals("easy", started.getStringExtra("type"));
        back();
        touch(choose, "btnTime");
        started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TimeMode.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void highScoresListEachModeHighestFirst() throws Exception {
        ControlDB db = ControlDB.getInstance(activity);
        db.addScore(300, "CasualMode");
        db.addScore(500, "CasualMode");
        db.addScore(200, "TimeMode");
        touch(activity, "btnHighScore");
        Entity board = (Entity) Play.get(showing(), "scoreSprite");
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < board.getChildCount(); i++)
            rows.add(((Text) board.getChildByIndex(i)).getText().toString());
        // Rows come in rank-and-score pairs per mode, highest first: CasualMode gives 1 500 and 2
        // 300, then TimeMode gives 1 200.
        assertEquals(Arrays.asList("1", "500", "2", "300", "1", "200"), rows);
        // TimeMode's column sits to the right of CasualMode's.
        assertTrue(board.getChildByIndex(5).getX() > board.getChildByIndex(1).getX());
    }
}
