/*
 * Checks that unmarking quotes on the favourites screen removes each one from the database and
 * from the pager. As the count shrinks, the screen moves back a page and adjusts its arrows, until
 * an empty-state view replaces the quote area.
 */
package com.zalvovex.quotes;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import org.junit.Test;

public class FavQuoteActivityTest extends Screens {

    @Test
    public void unmarkingDropsQuotesUntilNoneAreLeft() throws Exception {
        // Quotes 7, 8 and 9 all belong to category 3, so the screen opens with three pages.
        markFavourite("7");
        markFavourite("8");
        markFavourite("9");
        Activity screen = open(FavQuoteActivity.class, "Self Confidence", "3");
        click(screen, R.id.ivNext);
        click(screen, R.id.ivNext);
        assertEquals("3 / 3", text(screen, R.id.txtCount));

        // Dropping the last quote shows the one before it.
        click(screen, R.id.ivFav);
        assertEquals(2, favourites("3"));
        assertEquals("2 / 2", text(screen, R.id.txtCount));
        assertEquals(View.VISIBLE, visibility(screen, R.id.ivPrevious));
        assertEquals(View.INVISIBLE, visibility(screen, R.id.ivNext));

        click(screen, R.id.ivFav);
        assertEquals("1 / 1", text(screen, R.id.txtCount));
        // With one page left, both arrows are GONE rather than INVISIBLE.
        assertEquals(View.GONE, visibility(screen, R.id.ivPrevious));
        assertEquals(View.GONE, visibility(screen, R.id.ivNext));

        click(screen, R.id.ivFav);
        assertEquals(0, favourites("3"));
        assertEquals(View.GONE, visibility(screen, R.id.linFavData));
        assertEquals(View.VISIBLE, visibility(screen, R.id.linNoData));
    }
}
