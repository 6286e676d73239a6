/*
 * Shows the quotes of one category as swipeable pages, with buttons to step, jump at random,
 * share, toggle a favourite and open a link. onCreate reads the "category_id" and "header" extras,
 * then GetQuoteDatabase loads that category's rows off the main thread into quoteDataArrayList.
 * Only when the load finishes does onPostExecute call setContent to bind the views and then attach
 * a SliderViewPagerAdapter built from the same list, so every view field stays null until then.
 * The pager, the "n / total" counter, the arrow visibility and the favourite icon all read this
 * list, and onClick changes favourite flags both in the list and in the database.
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
import android.widget.Toast;

import com.zalvovex.quotes.adapter.SliderViewPagerAdapter;
import com.zalvovex.quotes.database.DataBaseHelper;
import com.zalvovex.quotes.model.QuoteData;
import com.zalvovex.quotes.utils.CustomTextView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Random;

public class QuoteActivity extends AppCompatActivity implements View.OnClickListener{

    private CustomTextView txtAuthorName, txtCount;
    private String header, categoryId;
    private DataBaseHelper databasehelper;
    private ProgressDialog dialog;
    /**
     * Filled on the background thread, then read only on the UI thread after onPostExecute. The
     * adapter is constructed with this list, and onClick calls notifyDataSetChanged after changing
     * a favourite flag in it.
     */
    private ArrayList<QuoteData> quoteDataArrayList = new ArrayList<>();
    private SliderViewPagerAdapter sliderAdapter;
    private ImageView ivBack, ivLike, ivRefresh, ivPrevious, ivShare, ivFav, ivNext;
    private ViewPager vpQuote;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quote);
        setAdMob();
        // Both extras come from MainActivity's category clicks; categoryId is a string such as "3"
        // and goes straight to the database query.
        categoryId = getIntent().getStringExtra("category_id");
        header =getIntent().getStringExtra("header");
        databasehelper = new DataBaseHelper(this);
        dialog = new ProgressDialog(this);
        // doInBackground ignores the execute argument. Views are not bound here; setContent runs
        // later from onPostExecute.
        new GetQuoteDatabase().execute("");
    }

    /**
     * Called once from onPostExecute, after the list is filled but before the adapter is attached,
     * so getCurrentItem() is still 0 and the counter starts at "1 / size".
     */
    public void setContent(){
        ivBack = (ImageView)findViewById(R.id.ivBack);
        txtAuthorName = (CustomTextView)findViewById(R.id.txtAuthorName);
        ivLike = (ImageView)findViewById(R.id.ivLike);
        ivRefresh = (ImageView)findViewById(R.id.ivRefresh);
        vpQuote = (ViewPager)findViewById(R.id.vpQuote);
        txtCount = (CustomTextView)findViewById(R.id.txtCount);
        ivPrevious = (ImageView)findViewById(R.id.ivPrevious);
        ivShare = (ImageView)findViewById(R.id.ivShare);
        ivFav = (ImageView)findViewById(R.id.ivFav);
        ivNext = (ImageView)findViewById(R.id.ivNext);
        ivLike = (ImageView)findViewById(R.id.ivLike);

        txtAuthorName.setText(header);

        ivBack.setOnClickListener(this);
        ivLike.setOnClickListener(this);
        ivRefresh.setOnClickListener(this);
        ivPrevious.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        ivFav.setOnClickListener(this);
        ivNext.setOnClickListener(this);
        ivLike.setOnClickListener(this);

        // Java evaluates this left to right, adding the ints before it concatenates the strings:
        // with 40 quotes on page 0, 0+1 gives 1 and the text is "1 / 40".
        txtCount.setText(vpQuote.getCurrentItem()+1+" / "+quoteDataArrayList.size());

        Log.e("Total size","----------"+quoteDataArrayList.size());

        // onPageSelected recomputes the counter, the arrows and the favourite icon for the newly
        // shown page; the scroll callbacks do nothing.
        vpQuote.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                txtCount.setText(vpQuote.getCurrentItem()+1+" / "+quoteDataArrayList.size());

                // The last page hides next, the first page hides previous, and a middle page shows
                // both. With a single quote the last-page test is checked first, so next is hidden
                // and previous stays visible.
                if(vpQuote.getCurrentItem() == quoteDataArrayList.size() - 1){
                    ivNext.setVisibility(View.INVISIBLE);
                    ivPrevious.setVisibility(View.VISIBLE);
                }else if(vpQuote.getCurrentItem() == 0){
                    ivPrevious.setVisibility(View.INVISIBLE);
                    ivNext.setVisibility(View.VISIBLE);
                }else{
                    ivNext.setVisibility(View.VISIBLE);
                    ivPrevious.setVisibility(View.VISIBLE);
                }
                // is_favourite holds the string "0" or "1"; any value other than "0" shows ic_fav.
                if(quoteDataArrayList.get(position).getIs_favourite().equalsIgnoreCase("0")){
                    ivFav.setImageResource(R.drawable.ic_unfav);
                }else{
                    ivFav.setImageResource(R.drawable.ic_fav);
                }

                Log.e("selected quote is:","----------"+quoteDataArrayList.get(vpQuote.getCurrentItem()));

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Same arrow rule as onPageSelected, applied once for the first page, since the listener
        // fires only on later changes. On an empty list size - 1 is -1, so the page-0 branch runs:
        // previous is hidden and next is shown.
        if(vpQuote.getCurrentItem() == quoteDataArrayList.size()- 1){
            ivNext.setVisibility(View.INVISIBLE);
            ivPrevious.setVisibility(View.VISIBLE);
        }else if(vpQuote.getCurrentItem() == 0){
            ivPrevious.setVisibility(View.INVISIBLE);
            ivNext.setVisibility(View.VISIBLE);
        }else{
            ivNext.setVisibility(View.VISIBLE);
            ivPrevious.setVisibility(View.VISIBLE);
        }

        // The size check keeps get(0) from throwing IndexOutOfBoundsException on an empty
        // category.
        if(quoteDataArrayList.size() != 0){
            if(quoteDataArrayList.get(vpQuote.getCurrentItem()).getIs_favourite().equalsIgnoreCase("0")){
                ivFav.setImageResource(R.drawable.ic_unfav);
            }else{
                ivFav.setImageResource(R.drawable.ic_fav);
            }
        }

    }
    @Override
    public void onClick(View v) {
        // Every icon handled here gets its listener in setContent, so none of these cases can run
        // before the quotes have loaded.
        switch (v.getId()){
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivLike:
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // Opens a link from a string resource with ACTION_VIEW. If no app handles it,
                    // startActivity throws, and the user sees the like_fail toast instead of a
                    // crash.
                    intent.setData(Uri.parse(getResources().getString(R.string.facebook_link)));
                    startActivity(intent);
                }catch (Exception e){
                    Log.e("Exception on like","---------------"+e.getMessage());
                    Toast.makeText(this, R.string.like_fail, Toast.LENGTH_LONG).show();
                }

                break;
            case R.id.ivRefresh:
            // Picks a value in 1..size and shifts it to a zero-based page index, e.g. size 40
            // gives 0..39. An empty category has no page to jump to.
            if(quoteDataArrayList.size() == 0) break;
            int finalRandVal = getRandomVal(1,quoteDataArrayList.size()) - 1;
            if (finalRandVal >= 0 && finalRandVal <= quoteDataArrayList.size()) {
                vpQuote.setCurrentItem(finalRandVal);
            }
                break;
            case R.id.ivPrevious:
                // ViewPager clamps out-of-range indexes in setCurrentItem, so previous on page 0,
                // or next on the last page, leaves the page unchanged.
                vpQuote.setCurrentItem(vpQuote.getCurrentItem() - 1);
                break;
            case R.id.ivShare:
                if(quoteDataArrayList.size() == 0) break;
                // When an English text exists, it is shared first, then a blank line, then
                // quote_name. Otherwise only quote_name is sent. The chooser asks the user to pick
                // the receiving app.
                if (quoteDataArrayList.get(vpQuote.getCurrentItem()).getQuote_name_en() != null) {
                    Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                    sharingIntent.setType("text/html");
                    String quoteContent  = quoteDataArrayList.get(vpQuote.getCurrentItem()).getQuote_name();
                    String quoteContentEn  = quoteDataArrayList.get(vpQuote.getCurrentItem()).getQuote_name_en();
                    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, quoteContentEn + "\n\n" +quoteContent);
                    startActivity(Intent.createChooser(sharingIntent, getString(R.string.share_intent_title)));
                }else{
                    Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                    sharingIntent.setType("text/html");
                    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, quoteDataArrayList.get(vpQuote.getCurrentItem()).getQuote_name());
                    startActivity(Intent.createChooser(sharingIntent, getString(R.string.share_intent_title)));
                }
                break;
            case R.id.ivFav:
               if(quoteDataArrayList.size() == 0) break;
               // The database row and the in-memory entry are both changed, so the icon stays
               // correct when the user pages away and back without reloading. The id is bound as a
               // selection argument rather than concatenated into the SQL.
               if(quoteDataArrayList.get(vpQuote.getCurrentItem()).getIs_favourite().equalsIgnoreCase("0")){
                   ContentValues contentValues = new ContentValues();
                   contentValues.put(DataBaseHelper.QUOTE_IS_FAV, "1");
                   final String selection = DataBaseHelper.QUOTE_ID + " LIKE ?";
                   final String[] selectionArgs = {quoteDataArrayList.get(vpQuote.getCurrentItem()).getQuote_id()};
                   databasehelper.updateRowData(DataBaseHelper.QUOTE_TABLE, contentValues, selection, selectionArgs);
                   Log.e("before fav", "-----------------" + quoteDataArrayList.get(vpQuote.getCurrentItem()).getIs_favourite());
                   quoteDataArrayList.get(vpQuote.getCurrentItem()).setIs_favourite("1");
                   sliderAdapter.notifyDataSetChanged();
                   Log.e("after fav", "-----------------" + quoteDataArrayList.get(vpQuote.getCurrentItem()).getIs_favourite());
                   ivFav.setImageResource(R.drawable.ic_fav);
               }else{
                   ContentValues contentValues = new ContentValues();
                   contentValues.put(DataBaseHelper.QUOTE_IS_FAV, "0");
                   final String selection = DataBaseHelper.QUOTE_ID + " LIKE ?";
                   final String[] selectionArgs = {quoteDataArrayList.get(vpQuote.getCurrentItem()).getQuote_id()};
                   databasehelper.updateRowData(DataBaseHelper.QUOTE_TABLE, contentValues, selection, selectionArgs);
                   quoteDataArrayList.get(vpQuote.getCurrentItem()).setIs_favourite("1");
                   Log.e("before fav", "-----------------" + quoteDataArrayList.get(vpQuote.getCurrentItem()).getIs_favourite());
                   quoteDataArrayList.get(vpQuote.getCurrentItem()).setIs_favourite("0");
                   sliderAdapter.notifyDataSetChanged();
                   Log.e("after fav", "-----------------" + quoteDataArrayList.get(vpQuote.getCurrentItem()).getIs_favourite());
                   ivFav.setImageResource(R.drawable.ic_unfav);
               }
                break;
            case R.id.ivNext:
                vpQuote.setCurrentItem(vpQuote.getCurrentItem() + 1);
                break;
        }
    }

    /**
     * Returns a value in minVal..maxVal inclusive: for (1, 40), nextInt(40) yields 0..39, and
     * adding 1 gives 1..40. If maxVal is below minVal, the bound is zero or negative and nextInt
     * throws IllegalArgumentException.
     */
    public int getRandomVal(int minVal,int maxVal){
        // nextInt is normally exclusive of the top value,
        // so add 1 to make it inclusive
        Random r = new Random();
        return r.nextInt(maxVal - minVal + 1) + minVal;
    }

    /**
     * Runs the category query off the UI thread. Its String result is ignored; what matters is
     * that quoteDataArrayList is filled before onPostExecute runs.
     */
    private class GetQuoteDatabase extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... params) {

            // A null or empty cursor leaves the list empty, which setContent and onClick handle
            // through their size checks.
            Cursor cursor=  databasehelper.getQuoteData(DataBaseHelper.QUOTE_TABLE,categoryId);
            // Cleared first so that running the task again does not append duplicate pages.
            quoteDataArrayList.clear();
            if (cursor != null && cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    QuoteData quoteData = new QuoteData();
                    // Each row becomes one QuoteData holding every column as a string, and the
                    // cursor's row order becomes the page order.
                    quoteData.setQuote_id(cursor.getString(cursor.getColumnIndex(DataBaseHelper.QUOTE_ID)));
                    quoteData.setCat_id(cursor.getString(cursor.getColumnIndex(DataBaseHelper.QUOTE_CAT_ID)));
                    quoteData.setLang_id(cursor.getString(cursor.getColumnIndex(DataBaseHelper.QUOTE_LANG_ID)));
                    quoteData.setQuote_name(cursor.getString(cursor.getColumnIndex(DataBaseHelper.QUOTE_NAME)));
                    quoteData.setQuote_name_en(cursor.getString(cursor.getColumnIndex(DataBaseHelper.QUOTE_NAME_EN)));
                    quoteData.setIs_favourite(cursor.getString(cursor.getColumnIndex(DataBaseHelper.QUOTE_IS_FAV)));
                    quoteDataArrayList.add(quoteData);
                    cursor.moveToNext();
                }
            }

            for(int i =0;i<quoteDataArrayList.size();i++){
             Log.e("Quote is:","-=------------"+quoteDataArrayList.get(i).getQuote_name());
            }
            // All rows are copied into the list before the cursor and the helper are closed, so
            // nothing after this reads the cursor.
            databasehelper.close();
            if (cursor != null) {
                cursor.close();
            }
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the UI thread. setContent must come first because it assigns vpQuote, which
            // the adapter line then uses.
            dialog.dismiss();
            setContent();
            sliderAdapter = new SliderViewPagerAdapter(QuoteActivity.this,quoteDataArrayList);
            vpQuote.setAdapter(sliderAdapter);
        }
    }
    /**
     * Same banner setup as the home screen: the ad is visible after a successful load, GONE after
     * a failure or close, and setup errors are logged and ignored so loading the quotes still
     * starts.
     */
    private void setAdMob() {
        try {
            mAdView = (AdView) findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            mAdView.setAdListener(new AdListener() {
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
        }catch (Exception e){
            Log.e("Ads Exception:","-------"+e.getMessage());
        }
    }
}
