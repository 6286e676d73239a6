/*
 * Shows the favourite quotes of one category as swipeable pages, one quote per page. onCreate
 * reads the category id and title from the launching intent and starts a background task. The task
 * fills the shared quoteDataArrayList from the database, then on the main thread calls setContent
 * and attaches the pager adapter over that same list. After that, onClick and the page listener
 * read and change the list by the pager's current index: they step or jump pages, share the shown
 * quote, and unfavourite it, which updates its database row and rebuilds the pager without it.
 */
package com.zalvovex.quotes;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalvovex.quotes.adapter.SliderViewPagerAdapter;
import com.zalvovex.quotes.database.DataBaseHelper;
import com.zalvovex.quotes.model.QuoteData;
import com.zalvovex.quotes.utils.CustomTextView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Random;

/**
 * Activity for view favorite quote from an Category.
 */
public class FavQuoteActivity extends AppCompatActivity implements View.OnClickListener {
    // DECLARE GLOBAL VARIABLE
    private ImageView ivBack, ivLike, ivRefresh, ivPrevious, ivShare, ivFav, ivNext;
    private CustomTextView txtAuthorName, txtCount;
    /**
     * One entry per page: the page index in vpQuote is the index into this list. The background
     * task, the adapter and every click and page handler all use this single instance.
     */
    private ArrayList<QuoteData> quoteDataArrayList = new ArrayList<>();
    private SliderViewPagerAdapter sliderAdapter;
    private ViewPager vpQuote;
    private DataBaseHelper databasehelper;
    private ProgressDialog dialog;
    /**
     * Both come from intent extras sent by the category screen; categoryId filters the database
     * query and header is shown as the screen title.
     */
    private String categoryId, header;
    private LinearLayout linFavData, linNoData;

    //advie footer
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourite_quote);
        // Runs after setContentView because it looks up the ad view inside this layout.
        setAdMob();
        categoryId = getIntent().getStringExtra("category_id");
        header = getIntent().getStringExtra("header");
        databasehelper = new DataBaseHelper(this);
        dialog = new ProgressDialog(this);
        // The database is read off the main thread, and views are bound only in onPostExecute, so
        // setContent always sees the list already filled.
        new FavGetQuoteDatabase().execute("");
    }

    /**
     * This method init all components related to this activity
     * like assign values,text etc
     */
    public void setContent() {
        // Called from onPostExecute before the adapter is attached, so the current item here is 0
        // and the list already holds its final contents for this load.
        ivBack = (ImageView) findViewById(R.id.ivBack);
        txtAuthorName = (CustomTextView) findViewById(R.id.txtAuthorName);
        ivLike = (ImageView) findViewById(R.id.ivLike);
        ivRefresh = (ImageView) findViewById(R.id.ivRefresh);
        vpQuote = (ViewPager) findViewById(R.id.vpQuote);
        txtCount = (CustomTextView) findViewById(R.id.txtCount);
        ivPrevious = (ImageView) findViewById(R.id.ivPrevious);
        ivShare = (ImageView) findViewById(R.id.ivShare);
        ivFav = (ImageView) findViewById(R.id.ivFav);
        ivNext = (ImageView) findViewById(R.id.ivNext);
        linFavData = (LinearLayout) findViewById(R.id.linFavData);
        linNoData = (LinearLayout) findViewById(R.id.linNoData);

        //set actionbar value
        txtAuthorName.setText(header);

        //click event setup
        ivBack.setOnClickListener(this);
        ivLike.setOnClickListener(this);
        ivRefresh.setOnClickListener(this);
        ivPrevious.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        ivFav.setOnClickListener(this);
        ivNext.setOnClickListener(this);

        // The counter is 1-based: page index 0 of 4 quotes reads "1 / 4".
        txtCount.setText((vpQuote.getCurrentItem() + 1) + " / " + quoteDataArrayList.size());
        Log.e("Total size", "----------" + quoteDataArrayList.size());
        // Keeps the counter, the arrow buttons and the favourite icon in step with the shown page,
        // both after swipes and after setCurrentItem calls from the buttons.
        vpQuote.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                //previous and next button visibility
                txtCount.setText((vpQuote.getCurrentItem() + 1) + " / " + quoteDataArrayList.size());
                // Last page hides next, first page hides previous, any middle page shows both;
                // with 3 quotes, index 2 hides next and index 0 hides previous.
                if (vpQuote.getCurrentItem() == quoteDataArrayList.size() - 1) {
                    ivNext.setVisibility(View.INVISIBLE);
                    ivPrevious.setVisibility(View.VISIBLE);
                } else if (vpQuote.getCurrentItem() == 0) {
                    ivPrevious.setVisibility(View.INVISIBLE);
                    ivNext.setVisibility(View.VISIBLE);
                } else {
                    ivNext.setVisibility(View.VISIBLE);
                    ivPrevious.setVisibility(View.VISIBLE);
                }

                // With one quote, index 0 also equals size - 1, so the first branch ran; this
                // override then removes both arrows with GONE instead of INVISIBLE.
                if (quoteDataArrayList.size() == 1) {
                    ivNext.setVisibility(View.GONE);
                    ivPrevious.setVisibility(View.GONE);
                }

                //fav and unfav icon setup
                if (quoteDataArrayList.get(position).getIs_favourite().equalsIgnoreCase("0")) {
                    ivFav.setImageResource(R.drawable.ic_unfav);
                } else {
                    ivFav.setImageResource(R.drawable.ic_fav);
                }

                //show log
                Log.e("selected quote is:", "----------" + quoteDataArrayList.get(vpQuote.getCurrentItem()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //previous and next button visibility
        if (vpQuote.getCurrentItem() == quoteDataArrayList.size() - 1) {
            ivNext.setVisibility(View.INVISIBLE);
            ivPrevious.setVisibility(View.VISIBLE);
        } else if (vpQuote.getCurrentItem() == 0) {
            ivPrevious.setVisibility(View.INVISIBLE);
            ivNext.setVisibility(View.VISIBLE);
        } else {
            ivNext.setVisibility(View.VISIBLE);
            ivPrevious.setVisibility(View.VISIBLE);
        }
        if (quoteDataArrayList.size() == 1) {
            ivNext.setVisibility(View.GONE);
            ivPrevious.setVisibility(View.GONE);
        }

        //fav and unfav icon setup
        if (quoteDataArrayList.size() != 0) {
            if (quoteDataArrayList.get(vpQuote.getCurrentItem()).getIs_favourite().equalsIgnoreCase("0")) {
                ivFav.setImageResource(R.drawable.ic_unfav);
            } else {
                ivFav.setImageResource(R.drawable.ic_fav);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                //back button click
                finish();
                break;
            case R.id.ivLike:
                //like button click event
                Intent facebookIntent = new Intent(Intent.ACTION_VIEW);
                facebookIntent.setData(Uri.parse(getResources().getString(R.string.facebook_link)));
                startActivity(facebookIntent);
                break;
            case R.id.ivRefresh:
                //refresh button click event
                final int finalRandVal = getRandomVal(1, quoteDataArrayList.size()) - 1;
                if (finalRandVal >= 0 && finalRandVal <= quoteDataArrayList.size()) {
                    vpQuote.setCurrentItem(finalRandVal);
                }
                break;
            case R.id.ivPrevious:
                //previous button click event
                vpQuote.setCurrentItem(vpQuote.getCurrentItem() - 1);
                break;
            case R.id.ivShare:
                //share button click
                if (quoteDataArrayList.get(vpQuote.getCurrentItem()).getQuote_name_en() != null) {
                    Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                    sharingIntent.setType("text/html");
                    String quoteContent = quoteDataArrayList.get(vpQuote.getCurrentItem()).getQuote_name();
                    String quoteContentEn = quoteDataArrayList.get(vpQuote.getCurrentItem()).getQuote_name_en();
                    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, quoteContentEn + "\n\n" + quoteContent);
                    startActivity(Intent.createChooser(sharingIntent, getString(R.string.share_intent_title)));
                } else {
                    Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                    sharingIntent.setType("text/html");
                    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, quoteDataArrayList.get(vpQuote.getCurrentItem()).getQuote_name());
                    startActivity(Intent.createChooser(sharingIntent, getString(R.string.share_intent_title)));
                }
                break;
            case R.id.ivFav:
                //FAV button click
                ContentValues contentValues = new ContentValues();
                contentValues.put(DataBaseHelper.QUOTE_IS_FAV, "0");
                String selection = DataBaseHelper.QUOTE_ID + " LIKE ?";
                String[] selectionArgs = {quoteDataArrayList.get(vpQuote.getCurrentItem()).getQuote_id()};
                databasehelper.updateRowData(DataBaseHelper.QUOTE_TABLE, contentValues, selection, selectionArgs);
                quoteDataArrayList.get(vpQuote.getCurrentItem()).setIs_favourite("1");

                Log.e("before fav", "-----------------" + quoteDataArrayList.get(vpQuote.getCurrentItem()).getIs_favourite());
                // The index is saved before removal because installing a new adapter returns the
                // pager to page 0. If the last page was removed, the saved index equals the new
                // size and ViewPager clamps it: at index 2 of 3 quotes, setCurrentItem(2) shows
                // index 1 of the remaining 2.
                final int beforeRemove = vpQuote.getCurrentItem();
                quoteDataArrayList.remove(vpQuote.getCurrentItem());
                // A fresh adapter over the shortened list makes the pager rebuild its pages
                // without the removed quote.
                sliderAdapter = new SliderViewPagerAdapter(this, quoteDataArrayList);
                vpQuote.setAdapter(sliderAdapter);
                txtCount.setText((vpQuote.getCurrentItem() + 1) + " / " + quoteDataArrayList.size());

                // When the last quote is removed, the pager area is swapped for the no-data
                // layout.
                if (quoteDataArrayList.size() != 0) {
                    vpQuote.setCurrentItem(beforeRemove);
                    linFavData.setVisibility(View.VISIBLE);
                    linNoData.setVisibility(View.GONE);
                } else {
                    linFavData.setVisibility(View.GONE);
                    linNoData.setVisibility(View.VISIBLE);
                }
                // The arrows are recomputed for the restored page using the same rules as the page
                // listener.
                if (vpQuote.getCurrentItem() == quoteDataArrayList.size() - 1) {
                    ivNext.setVisibility(View.INVISIBLE);
                    ivPrevious.setVisibility(View.VISIBLE);
                } else if (vpQuote.getCurrentItem() == 0) {
                    ivPrevious.setVisibility(View.INVISIBLE);
                    ivNext.setVisibility(View.VISIBLE);
                } else {
                    ivNext.setVisibility(View.VISIBLE);
                    ivPrevious.setVisibility(View.VISIBLE);
                }

                if (quoteDataArrayList.size() == 1) {
                    ivNext.setVisibility(View.GONE);
                    ivPrevious.setVisibility(View.GONE);
                }
                break;
            case R.id.ivNext:
                //Next button
                vpQuote.setCurrentItem(vpQuote.getCurrentItem() + 1);
                break;
        }
    }

    /*
    Method is used for get random number between given range
    * @param minVal  min value
    * @param maxVal  max value
  */
    public int getRandomVal(int minVal, int maxVal) {
        // nextInt(max - min + 1) gives 0..max-min, and adding min shifts it to min..max inclusive;
        // for (1, 5), nextInt(5) returns 0..4, giving 1..5. Random.nextInt needs a positive bound,
        // so maxVal must be at least minVal.
        Random r = new Random();
        return r.nextInt((maxVal - minVal) + 1) + minVal;
    }

    /*
  This method is used for loading the favourite quotes of the category from the database
   */
    private class FavGetQuoteDatabase extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... params) {
            //get from quote table where category id is same
            Cursor cursor = databasehelper.getFavQuoteDatabase(DataBaseHelper.QUOTE_TABLE, categoryId, "1");

            // The list is cleared first, so a repeated load does not append duplicates.
            quoteDataArrayList.clear();
            // A null cursor or an empty result (moveToFirst returns false) leaves the list empty,
            // which onPostExecute shows as the no-data layout.
            if (cursor != null && cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    QuoteData quoteData = new QuoteData();
                    // Column indexes are looked up by name, so the column order in the query does
                    // not matter.
                    quoteData.setQuote_id(cursor.getString(cursor.getColumnIndex(DataBaseHelper.QUOTE_ID)));
                    quoteData.setCat_id(cursor.getString(cursor.getColumnIndex(DataBaseHelper.QUOTE_CAT_ID)));
                    quoteData.setLang_id(cursor.getString(cursor.getColumnIndex(DataBaseHelper.QUOTE_LANG_ID)));
                    quoteData.setQuote_name(cursor.getString(cursor.getColumnIndex(DataBaseHelper.QUOTE_NAME)));
                    quoteData.setQuote_name_en(cursor.getString(cursor.getColumnIndex(DataBaseHelper.QUOTE_NAME_EN)));
                    quoteData.setIs_favourite(cursor.getString(cursor.getColumnIndex(DataBaseHelper.QUOTE_IS_FAV)));

                    // add quoteData to quoteDataArrayList
                    quoteDataArrayList.add(quoteData);
                    cursor.moveToNext();
                }
            }

            //show log for debug
            for (int i = 0; i < quoteDataArrayList.size(); i++) {
                Log.e("Quote is:", "-=------------" + quoteDataArrayList.get(i).getQuote_name());
            }

            //close data base and cursor
            databasehelper.close();
            if (cursor != null)
                cursor.close();
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the main thread, so views can be touched from here on.
            dialog.dismiss();
            //set values on views
            setContent();

            // The adapter is attached only when there is data; setContent has already run, so its
            // listeners are in place before the pager gets pages.
            if (quoteDataArrayList.size() != 0) {
                linFavData.setVisibility(View.VISIBLE);
                linNoData.setVisibility(View.GONE);

                //set view pager adapter
                sliderAdapter = new SliderViewPagerAdapter(FavQuoteActivity.this, quoteDataArrayList);
                vpQuote.setAdapter(sliderAdapter);
            } else {
                linFavData.setVisibility(View.GONE);
                linNoData.setVisibility(View.VISIBLE);

            }
        }
    }

    //set add mob
    private void setAdMob() {
        // Any failure while setting up the ad is logged and swallowed, so the screen still works
        // without an ad.
        try {
            mAdView = (AdView) findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            mAdView.setAdListener(new AdListener() {
                // The ad view is shown only once an ad has loaded, and hidden again when it closes
                // or fails to load.
                @Override
                public void onAdLoaded() {
                    mAdView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdClosed() {
                    mAdView.setVisibility(View.GONE);
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    mAdView.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
            Log.e("Ads Exception:", "-------" + e.getMessage());
        }
    }
}
