/*
 * Exercises the quote pager screen by category. It covers arrow paging and arrow visibility at
 * each end, the random button, the shared text, and inert buttons on an empty category. It also
 * checks the like link and its failure toast, favourite toggling, back on three screens, and how a
 * page shows its text. Each test opens its screen through the shared helpers, with AsyncTasks run
 * inline.
 */
package com.zalvovex.quotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.zalvovex.quotes.database.DataBaseHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

public class QuoteActivityTest extends Screens {

    /**
     * The header is a fixed placeholder; only the category id decides which quotes load.
     */
    private static Activity quotes(String categoryId) throws Exception {
        return open(QuoteActivity.class, "Header", categoryId);
    }

    /**
     * Checks the "n / total" counter and both arrows: previous is INVISIBLE on the first page and
     * next on the last.
     */
    private static void assertPage(Activity screen, String count, int previous, int next) {
        assertEquals(count, text(screen, R.id.txtCount));
        assertEquals(previous, visibility(screen, R.id.ivPrevious));
        assertEquals(next, visibility(screen, R.id.ivNext));
    }

    @Test
    public void nextAndPreviousMoveThroughQuotes() throws Exception {
        Activity screen = quotes("3");
        assertPage(screen, "1 / 3", View.INVISIBLE, View.VISIBLE);
        click(screen, R.id.ivNext);
        assertPage(screen, "2 / 3", View.VISIBLE, View.VISIBLE);
        click(screen, R.id.ivNext);
        assertPage(screen, "3 / 3", View.VISIBLE, View.INVISIBLE);
        click(screen, R.id.ivPrevious);
        assertPage(screen, "2 / 3", View.VISIBLE, View.VISIBLE);
    }

    @Test
    public void randomReachesEveryQuote() throws Exception {
        Activity screen = quotes("2");
        ViewPager pager = screen.findViewById(R.id.vpQuote);
        Set<Integer> seen = new HashSet<>();
        // Category 2 has three quotes, so random clicks must land on pages 0, 1 and 2; the loop
        // stops once all three are seen and gives up after 60 clicks.
        for (int i = 0; i < 60 && seen.size() < 3; i++) {
            click(screen, R.id.ivRefresh);
            seen.add(pager.getCurrentItem());
        }
        assertEquals(Set.of(0, 1, 2), seen);
    }

    @Test
    public void shareSendsQuoteWithEnglishLineFirst() throws Exception {
        // A category 4 quote has an English line, shared first and followed by a blank line; a
        // category 5 quote has none, so only its main text is sent.
        assertEquals("The morning sun brings a new chance every day.\n\n"
                + "காலைச் சூரியன் ஒவ்வொரு நாளும் புதிய வாய்ப்பைத் தருகிறது.", shared(quotes("4")));
        assertEquals("இன்று விதைப்பதே நாளைய அறுவடை.", shared(quotes("5")));
    }

    private static String shared(Activity screen) {
        click(screen, R.id.ivShare);
        // Sharing goes through a chooser that wraps an ACTION_SEND intent, whose EXTRA_TEXT is
        // returned.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void emptyCategoryIgnoresRandomShareAndFavourite() throws Exception {
        // With category 5's rows deleted the screen has no quotes, and none of the three clicks
        // may start an activity or throw.
        new DataBaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase().delete(
                DataBaseHelper.QUOTE_TABLE, DataBaseHelper.QUOTE_CAT_ID + " = ?", new String[]{"5"});
        Activity screen = quotes("5");
        click(screen, R.id.ivRefresh);
        click(screen, R.id.ivShare);
        click(screen, R.id.ivFav);
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void likeOpensThePageOrSaysItCannot() throws Exception {
        Activity screen = quotes("1");
        click(screen, R.id.ivLike);
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(screen.getString(R.string.facebook_link), page.getDataString());

        // checkActivities(true) makes startActivity fail when nothing resolves the intent, so the
        // second click must fall back to the like_fail toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(screen, R.id.ivLike);
        assertEquals(screen.getString(R.string.like_fail), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void favouriteMarksAndUnmarksTheQuote() throws Exception {
        Activity screen = quotes("1");
        ImageView fav = screen.findViewById(R.id.ivFav);
        click(screen, R.id.ivFav);
        // The icon is identified by the drawable resource it was created from.
        assertEquals(R.drawable.ic_fav, shadowOf(fav.getDrawable()).getCreatedFromResId());
        assertEquals(1, favourites("1"));

        click(screen, R.id.ivFav);
        assertEquals(R.drawable.ic_unfav, shadowOf(fav.getDrawable()).getCreatedFromResId());
        assertEquals(0, favourites("1"));
        // The favourites screen no longer lists it.
        assertEquals(View.VISIBLE, visibility(open(FavQuoteActivity.class, "About Love", "1"), R.id.linNoData));
    }

    @Test
    public void backClosesEachScreen() throws Exception {
        // The back button must finish the quote, favourite-quote and favourite-category screens
        // alike.
        Activity[] screens = {quotes("1"), open(FavQuoteActivity.class, "Header", "1"),
                start(new Intent(RuntimeEnvironment.getApplication(), FavouriteActivity.class))};
        for (Activity screen : screens) {
            click(screen, R.id.ivBack);
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void pageRendersHtmlAndEnglishLineOnlyWhereSet() throws Exception {
        Activity tamilOnly = quotes("1");
        // The page text is compared after rendering, with its line break kept.
        assertEquals("அன்பு கொடுக்கும் கை\nஒருபோதும் வெறுமையாவதில்லை.", text(tamilOnly, R.id.txtQuote));
        assertEquals(View.GONE, visibility(tamilOnly, R.id.linQuoteEn));

        Activity translated = quotes("4");
        assertEquals(View.VISIBLE, visibility(translated, R.id.linQuoteEn));
        assertEquals("The morning sun brings a new chance every day.", text(translated, R.id.txtQuoteEn));
    }
}
