/*
 * Drives the home screen through Robolectric. It covers the launcher entry, the five category rows
 * and the extras each sends, and the path from the favourites icon to one category's favourite
 * quotes. It also checks the ad banner once its load has failed. Each test starts screens from the
 * intents that the previous screen recorded.
 */
package com.zalvovex.quotes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MainScreensTest extends Screens {

    @Test
    public void startShowsFiveCategoriesAndAsksForStorage() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Starting from the manifest's launch intent also checks that MainActivity is the launcher
        // activity.
        Activity home = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));

        assertEquals(MainActivity.class, home.getClass());
        assertEquals("About Love", text(home, R.id.txtAboutLove));
        assertEquals("About Friendship", text(home, R.id.txtAboutFriendship));
        assertEquals("Self Confidence", text(home, R.id.txtConfidence));
        assertEquals("Translated", text(home, R.id.txtTranslated));
        assertEquals("General Statements", text(home, R.id.txtGeneralStatements));
        // Both storage permissions are requested at start, in this order, read from the last
        // request Robolectric recorded.
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE},
                shadowOf(home).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void eachCategoryOpensItsQuotes() throws Exception {
        Activity home = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The Translated entry is clicked through its text view; the other four through their row
        // layouts.
        int[] rows = {R.id.linAboutLove, R.id.linAboutFriendship, R.id.linSelfConfidence,
                R.id.linGeneralStatement, R.id.txtTranslated};
        String[] labels = {"About Love", "About Friendship", "Self Confidence", "General Statements", "Translated"};
        // Category ids paired with the labels above: 1 love, 2 friendship, 3 confidence, 5 general
        // statements, 4 translated.
        String[] ids = {"1", "2", "3", "5", "4"};
        Intent opened = null;
        for (int i = 0; i < rows.length; i++) {
            click(home, rows[i]);
            // getNextStartedActivity removes the recorded intent, so each pass sees only the one
            // its own click started.
            opened = shadowOf(home).getNextStartedActivity();
            assertEquals(QuoteActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(labels[i], opened.getStringExtra("header"));
            assertEquals(ids[i], opened.getStringExtra("category_id"));
        }

        // After the loop, opened holds the Translated intent, which is started to check its title
        // and first page, 1 of 3.
        Activity quotes = start(opened);
        assertEquals("Translated", text(quotes, R.id.txtAuthorName));
        assertEquals("1 / 3", text(quotes, R.id.txtCount));
        assertEquals("The morning sun brings a new chance every day.", text(quotes, R.id.txtQuoteEn));
    }

    @Test
    public void favouritesIconOpensFavouriteQuotesOfACategory() throws Exception {
        // Quote 5 is in About Friendship, so that category's favourites screen shows it as its
        // only page.
        markFavourite("5");
        Activity home = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        click(home, R.id.ivFavList);
        Activity favourites = start(shadowOf(home).getNextStartedActivity());
        click(favourites, R.id.linAboutFriendship);
        Activity favQuotes = start(shadowOf(favourites).getNextStartedActivity());

        assertEquals(FavQuoteActivity.class, favQuotes.getClass());
        assertEquals("About Friendship", text(favQuotes, R.id.txtAuthorName));
        assertEquals("1 / 1", text(favQuotes, R.id.txtCount));
        assertEquals("நட்புடன் பகிர்ந்த மகிழ்ச்சி இரட்டிப்பாகும்.", text(favQuotes, R.id.txtQuote));
        // A single favourite has no other to move to.
        assertEquals(View.GONE, visibility(favQuotes, R.id.ivNext));
        assertEquals(View.GONE, visibility(favQuotes, R.id.ivPrevious));
    }

    @Test
    public void adBannerIsHiddenWithoutAdService() throws Exception {
        Activity home = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Runs what loadAd posted to the main looper, the failed-load callback, before the
        // banner's visibility is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, visibility(home, R.id.adView));
    }
}
