/*
 * Base class for the Robolectric screen tests. Before each test it makes AsyncTasks run on the
 * calling thread. It starts activities from intents through full setup and reads their views by
 * id. It also writes and counts favourites straight through DataBaseHelper on the test
 * application.
 */
package com.zalvovex.quotes;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.widget.TextView;

import com.zalvovex.quotes.database.DataBaseHelper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** What the screen tests share: the screens as the app starts them, their views and the database. */
@RunWith(RobolectricTestRunner.class)
public abstract class Screens {

    @Before
    public void loadQuotesInline() {
        // The quote screens load in an AsyncTask; run it inline so setup() ends with the pager set.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * The class comes from the intent's explicit component, so launch intents and recorded intents
     * both work; setup() runs create, start, postCreate, resume and visible.
     */
    static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> screen =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * These are the extras that the home screen's rows send.
     */
    static Activity open(Class<? extends Activity> screen, String header, String categoryId) throws Exception {
        return start(new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("header", header).putExtra("category_id", categoryId));
    }

    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    static String text(Activity screen, int id) {
        // The id must name a TextView, or the cast fails.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static int visibility(Activity screen, int id) {
        return screen.findViewById(id).getVisibility();
    }

    static void markFavourite(String quoteId) {
        ContentValues favourite = new ContentValues();
        // The flag is the string "1", the same value favourites() counts.
        favourite.put(DataBaseHelper.QUOTE_IS_FAV, "1");
        new DataBaseHelper(RuntimeEnvironment.getApplication()).updateRowData(DataBaseHelper.QUOTE_TABLE,
                favourite, DataBaseHelper.QUOTE_ID + " = ?", new String[]{quoteId});
    }

    static int favourites(String categoryId) {
        return new DataBaseHelper(RuntimeEnvironment.getApplication())
                .getFavQuoteDatabase(DataBaseHelper.QUOTE_TABLE, categoryId, "1").getCount();
    }
}
