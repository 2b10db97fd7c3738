/*
 * Tests a time round under Robolectric. Each test starts TimeMode through Play and reads the clock
 * back from its digit sprites. It serves customers by tapping a dish and then the customer. It
 * checks dish refill, customer replacement, and the round ending at 0:00 with its score saved.
 */
package com.raldadex.cookingdash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.raldadex.cookingdash.component.Food;
import com.raldadex.cookingdash.component.People;
import com.raldadex.cookingdash.database.ControlDB;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimeModeTest {
    @Before
    public void host() {
        Play.host();
    }

    /** The clock as it shows, from the digit regions of its sprites. */
    private static String clock(TimeMode game) throws Exception {
        Sprite[] t = (Sprite[]) Play.get(game, "timeSprite");
        List<ITextureRegion> d = Arrays.asList((ITextureRegion[]) Play.get(game, "digital"));
        // Each digit is the position of a sprite's texture region in the digital array, so regions
        // at positions 1, 5 and 5 read "1:55"; the sprite at index 0 is not read.
        return d.indexOf(t[1].getTextureRegion()) + ":" + d.indexOf(t[2].getTextureRegion())
                + d.indexOf(t[3].getTextureRegion());
    }

    /**
     * Finds the first dish holding a food with the wanted name, failing the test if no dish does.
     */
    private static int dishWith(TimeMode game, Food wanted) {
        for (int j = 0; j < game.foods.size(); j++)
            if (game.foods.get(j).getName().equals(wanted.getName()))
                return j;
        throw new AssertionError(wanted.getName() + " is on no dish");
    }

    @Test
    public void roundCountsDownAndACustomerServedTwoFoodsScores200() throws Exception {
        TimeMode game = Play.time();
        assertEquals("2:00", clock(game));
        assertEquals(11, game.foods.size());
        Play.idle(5); // the banner, then a customer a second until four are seated
        assertEquals("1:55", clock(game));
        assertEquals(4, game.peoples.size());

        People customer = game.peoples.get(0);
        assertEquals(2, customer.getRequirement().size());
        for (Food wanted : new ArrayList<Food>(customer.getRequirement())) {
            int j = dishWith(game, wanted);
            Food onDish = game.foods.get(j);
            Play.touch(game, onDish);
            assertTrue(onDish.isChoose());
            Play.touch(game, customer.getCustomer());
            // Serving takes the food off the dish, and a new Food object fills that dish.
            assertNotSame(onDish, game.foods.get(j));
        }
        // Two foods served give 200 points, and the served customer is replaced so four stay
        // seated.
        assertEquals(200, game.score);
        assertEquals("200", game.lbScore.getText().toString());
        assertEquals(11, game.foods.size());
        assertNotSame(customer, game.peoples.get(0));
        assertEquals(4, game.peoples.size());
    }

    @Test
    public void dishIsRefilledWithAFoodThatACustomerNeeds() throws Exception {
        TimeMode game = Play.time();
        Play.idle(2);
        List<String> onDishes = new ArrayList<String>();
        for (Food f : game.foods)
            onDishes.add(f.getName());
        Food missing = null;
        for (Food f : game.food)
            if (!onDishes.contains(f.getName()))
                missing = f;
        // The first customer now wants a food that is on no dish, and refilling dish 3 is expected
        // to pick that food.
        game.peoples.get(0).setRequirement(new ArrayList<Food>(Arrays.asList(missing)));
        game.foods.remove(3);
        game.putFoodOnDish(3);
        assertEquals(missing.getName(), game.foods.get(3).getName());
    }

    @Test
    public void customersWhoWaitOutAreReplacedAndTheRoundEndsAtZero() throws Exception {
        TimeMode game = Play.time();
        Play.idle(4);
        People first = game.peoples.get(0);
        // About 70 s into the round the first customer has waited out, and a new one keeps the
        // count at four.
        Play.idle(62);
        assertFalse(game.peoples.contains(first));
        assertEquals(4, game.peoples.size());

        // With 4.2 + 4 + 62 + 56 = 126.2 s gone, the 120 s clock has run out, the score panel
        // shows and 0 is saved under TimeMode.
        Play.idle(56);
        assertEquals("0:00", clock(game));
        assertTrue(Play.played(R.raw.down_count_sound));
        assertSame(game.scene, ((Entity) Play.get(game.dlScore, "bgScore")).getParent());
        assertEquals(Arrays.asList(0), ControlDB.getInstance(game).getAllScore("TimeMode"));
        // The clock stays at 0:00 after the end instead of wrapping or going negative.
        Play.idle(3);
        assertEquals("0:00", clock(game));
    }
}
