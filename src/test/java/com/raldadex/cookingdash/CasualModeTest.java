/*
 * Drives a casual round end to end under Robolectric through the Play helper. Each test starts
 * CasualMode with a difficulty in its "type" extra, advances the main looper to let game time pass
 * and taps sprites at their screen positions. It then checks scenes, seats, cooking timers, score,
 * the progress bar, misses, level-up and saved scores. The @Before step resets the database, sound
 * and music singletons, which would otherwise carry state from one test to the next.
 */
package com.raldadex.cookingdash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.raldadex.cookingdash.Scene.Loading;
import com.raldadex.cookingdash.component.CookingUtensil;
import com.raldadex.cookingdash.component.Food;
import com.raldadex.cookingdash.component.People;
import com.raldadex.cookingdash.database.ControlDB;

import java.util.Arrays;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CasualModeTest {
    @Before
    public void host() {
        Play.host();
    }

    @Test
    public void roundLoadsThenACustomerIsServedForPoints() throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CasualMode.class);
        CasualMode game = Play.start(CasualMode.class, i.putExtra("type", CasualMode.EASY));
        assertTrue(game.getEngine().getScene() instanceof Loading);
        // Loading still shows at 3.9 s and has given way to the round by 7.6 s.
        Play.idle(3.9);
        assertTrue(game.getEngine().getScene() instanceof Loading);
        Play.idle(3.7);
        assertSame(game.scene, game.getEngine().getScene());
        // The first customer comes at once to seat 0; on Easy level 1 an order is one food.
        People customer = game.peoples.get(0);
        assertEquals(125, customer.getCustomer().getX(), 0.5);
        assertEquals(1, customer.getRequirement().size());
        assertNotNull(customer.getDialog().getParent());

        // Tapping the shelf sprite is expected to put out food[11] but not food[0].
        Play.touch(game, (Sprite) Play.get(game, "foodSprite"));
        assertNotNull(game.food[11].getParent());
        assertNull(game.food[0].getParent());

        int points = customer.getRequirement().get(0).getPoint();
        Play.serve(game, customer, 0);
        assertEquals(points, game.score);
        assertEquals("" + points, game.lbScore.getText().toString());
        assertFalse(game.peoples.contains(customer));
        assertTrue(game.utensil[0].getFoods().isEmpty());
        // The bar fills in proportion to the score out of 600, using integer division: a 200-wide
        // bar and 100 points give 20000 / 600 = 33.
        assertEquals((int) Play.get(game, "progressWidth") * points / 600,
                ((Sprite) Play.get(game, "progress")).getWidth(), 0);
        assertTrue(Play.played(R.raw.ording_sound));
    }

    @Test
    public void panCooksInSixSecondsBurnsFiveLaterAndTheTrashEmptiesIt() throws Exception {
        CasualMode game = Play.casual(CasualMode.EASY);
        CookingUtensil pan = game.utensil[4];
        Play.touch(game, game.food[0]); // beef, raw
        Play.touch(game, pan);
        Play.idle(1.1);
        Food beef = pan.getFoods().get(0);
        assertTrue(Play.played(R.raw.frying_sound));
        // The beef is expected to finish cooking between 6.9 and 7.2 s after it lands on the pan,
        // and to burn 5 s after that, showing status tile 3.
        Play.idle(5.8);
        assertFalse(beef.isCooked());
        Play.idle(0.3);
        assertTrue(beef.isCooked());
        Play.idle(5);
        assertFalse(beef.isCooked());
        assertEquals(3, beef.getStatus().getCurrentTileIndex());

        // Selecting the pan and then the trash at (770, 190) throws its food away and detaches the
        // food's status and timer sprites.
        Play.touch(game, pan);
        Play.touch(game, 770, 190); // the trash
        assertTrue(pan.getFoods().isEmpty());
        assertNull(beef.getStatus().getParent());
        assertNull(beef.getProgressbarTimer().getParent());
        assertTrue(Play.played(R.raw.trash_sound));
    }

    @Test
    public void cookedFoodGoesToADishWithItsQuality() throws Exception {
        CasualMode game = Play.casual(CasualMode.EASY);
        Play.touch(game, game.food[0]);
        Play.touch(game, game.utensil[3]);
        Play.idle(9); // cooked at 7 s, then 2 s of the 5 s burn bar
        Play.touch(game, game.utensil[3]);
        Play.touch(game, game.utensil[1]);
        Play.idle(0.6);
        Food beef = game.utensil[1].getFoods().get(0);
        assertTrue(game.utensil[3].getFoods().isEmpty());
        // The dish records the food's quality, expected at 75 give or take 2 after 2 s on the burn
        // bar.
        assertEquals(115 - 40, beef.getMeasureOfFood(), 2);
        assertNotNull(beef.getMeasure().getParent());
        assertTrue(Play.played(R.raw.dish_sound));
    }

    @Test
    public void thirdMissEndsTheRoundAndSavesTheScore() throws Exception {
        CasualMode game = Play.casual(CasualMode.HARD);
        Play.idle(65); // customers every 7 s, each waits 60 s
        assertEquals(1, game.getMissCount());
        assertTrue(Play.played(R.raw.error_fork_sound));
        // Customers arriving at about 0, 7 and 14 s have all waited out by about 74 s. So by 81 s
        // the third miss has shown the score panel and saved 0 under CasualMode.
        Play.idle(16);
        assertEquals(3, game.getMissCount());
        assertSame(game.scene, ((Entity) Play.get(game.dlScore, "bgScore")).getParent());
        assertEquals(Arrays.asList(0), ControlDB.getInstance(game).getAllScore("CasualMode"));
    }

    @Test
    public void levelUpCarriesTheExtraExpIntoTheNextLevel() throws Exception {
        CasualMode game = Play.casual(CasualMode.EASY);
        Play.field(game, "exp").set(game, 700);
        // 700 exp against the level-1 threshold of 600 leaves 700 - 600 = 100 for level 2, whose
        // threshold is 800.
        game.levelUp();
        Play.idle(0.1);
        assertEquals(2, Play.get(game, "level"));
        assertEquals(100, Play.get(game, "exp"));
        assertEquals(800, Play.get(game, "LV_UP"));
        assertEquals("2", ((org.andengine.entity.text.Text) Play.get(game, "lvText")).getText());
    }

    @Test
    public void customerWhoWaitsOutLeavesItsOwnSeat() throws Exception {
        CasualMode game = Play.casual(CasualMode.EASY);
        Play.idle(64); // customers in seats 0, 1 and 2
        People seat0 = game.peoples.get(0), seat2 = game.peoples.get(2);
        Play.serve(game, game.peoples.get(1), 0);
        // Serving seat 1 leaves the list as seat 0 then seat 2, so list positions no longer match
        // seat numbers.
        assertEquals(Arrays.asList(seat0, seat2), game.peoples);
        // As People does when the customer in seat 2 has waited out
        game.removeCustomer(2);
        // removeCustomer(2) removes the customer in seat 2 even though the list holds only two
        // entries, so it works by seat number, not list position.
        assertEquals(Arrays.asList(seat0), game.peoples);
        assertEquals("0", Play.get(game, "index"));
    }
}
