/*
 * Shows the home screen of quote categories and sends each tap to another screen. onCreate
 * inflates the layout, starts a banner ad load and asks for external storage read and write
 * permission through the helper base class. setContent then looks up the views and registers this
 * activity as the one click listener for all of them. onClick switches on the tapped view's id:
 * the favourites icon opens FavouriteActivity, and each category opens QuoteActivity with its
 * visible label as "header" and a fixed category id from "1" to "5". setContent must run after
 * setContentView, because every lookup reads views from that layout.
 */
package com.zalvovex.quotes;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalvovex.quotes.database.DataBaseHelper;
import com.zalvovex.quotes.model.Category;
import com.zalvovex.quotes.utils.CustomTextView;
import com.zalvovex.quotes.utils.Global;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import permission.auron.com.marshmallowpermissionhelper.ActivityManagePermission;
import permission.auron.com.marshmallowpermissionhelper.PermissionResult;

/**
 * Extends the permission helper's activity so askCompactPermissions is available, and implements
 * OnClickListener so one onClick method serves every tappable view.
 */
public class MainActivity extends ActivityManagePermission implements View.OnClickListener{

    private ImageView ivFavList, ivSettings;
    private CustomTextView txtAboutLove, txtAboutFriendship, txtConfidence, txtTranslated, txtGeneralStatements;
    private LinearLayout linAboutLove, linAboutFriendship, linSelfConfidence, linGeneralStatement;
    private DataBaseHelper databasehelper;
    private ProgressDialog dialog;
    private AdView mAdView;
    private ArrayList<Category> categoryArrayList= new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setAdMob();

        // Both callbacks are empty, so the screen is built the same way whether storage access is
        // granted or denied. setContent runs right after the request is made, not after the user
        // answers it.
        askCompactPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE }, new PermissionResult() {
            @Override
            public void permissionGranted() {
            }

            @Override
            public void permissionDenied() {
            }
        });
        setContent();
    }

    /**
     * The casts assume each id in activity_main is the widget type named here; a different type
     * would throw ClassCastException on launch.
     */
    public void setContent(){
        databasehelper = new DataBaseHelper(this);
        dialog = new ProgressDialog(this);

        ivFavList = (ImageView)findViewById(R.id.ivFavList);
        linAboutLove = (LinearLayout)findViewById(R.id.linAboutLove);
        linAboutFriendship = (LinearLayout)findViewById(R.id.linAboutFriendship);
        linSelfConfidence = (LinearLayout)findViewById(R.id.linSelfConfidence);
        linGeneralStatement = (LinearLayout)findViewById(R.id.linGeneralStatement);

        txtAboutLove = (CustomTextView)findViewById(R.id.txtAboutLove);
        txtAboutFriendship = (CustomTextView)findViewById(R.id.txtAboutFriendship);
        txtConfidence = (CustomTextView)findViewById(R.id.txtConfidence);
        txtTranslated = (CustomTextView)findViewById(R.id.txtTranslated);
        txtGeneralStatements = (CustomTextView)findViewById(R.id.txtGeneralStatements);

        Log.e("txtAboutLove width","----------------"+txtAboutLove.getWidth());

        // Each view registered here needs a matching case in onClick; an id without one falls to
        // default and does nothing.
        ivFavList.setOnClickListener(this);
        linAboutLove.setOnClickListener(this);
        linAboutFriendship.setOnClickListener(this);
        linSelfConfidence.setOnClickListener(this);
        linGeneralStatement.setOnClickListener(this);
        // The translated category is clickable on its text view rather than on a surrounding
        // layout, so onClick matches it by R.id.txtTranslated.
        txtTranslated.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // The header is whatever text the category currently shows, and QuoteActivity uses it as
        // its title. The category ids are strings because QuoteActivity reads them with
        // getStringExtra.
        switch (v.getId()){
            case R.id.ivFavList:
                Log.e("Click on the fav button","----------------");
                Intent passdFavPage = new Intent(this,FavouriteActivity.class);
                startActivity(passdFavPage);
                break;
            case R.id.linAboutLove:
                Intent passQuotePage = new Intent(this,QuoteActivity.class);
                passQuotePage.putExtra("header",txtAboutLove.getText().toString());
                // The values "1" to "5" across these cases are what QuoteActivity passes to
                // DataBaseHelper.getQuoteData, so they must match the category ids stored with the
                // quotes.
                passQuotePage.putExtra("category_id","1");
                startActivity(passQuotePage);
                break;
            case R.id.linAboutFriendship:
                Intent passQuotePage1 = new Intent(this,QuoteActivity.class);
                passQuotePage1.putExtra("header",txtAboutFriendship.getText().toString());
                passQuotePage1.putExtra("category_id","2");
                startActivity(passQuotePage1);
                break;
            case R.id.linSelfConfidence:
                Intent passQuotePage2 = new Intent(this,QuoteActivity.class);
                passQuotePage2.putExtra("header",txtConfidence.getText().toString());
                passQuotePage2.putExtra("category_id","3");
                startActivity(passQuotePage2);
                break;
            case R.id.txtTranslated:
                Intent passQuotePage3 = new Intent(this,QuoteActivity.class);
                passQuotePage3.putExtra("header",txtTranslated.getText().toString());
                passQuotePage3.putExtra("category_id","4");
                startActivity(passQuotePage3);
                break;
            case R.id.linGeneralStatement:
                Global.printLog("call the general statements","--------------");
                Intent passQuotePage4 = new Intent(this,QuoteActivity.class);
                passQuotePage4.putExtra("header",txtGeneralStatements.getText().toString());
                passQuotePage4.putExtra("category_id","5");
                startActivity(passQuotePage4);
                break;
            default:
                break;
        }
    }

    /**
     * Loads a banner into adView and keeps it visible only while an ad is loaded; a failed load or
     * a closed ad sets it to GONE, which also frees its layout space. Any exception during setup,
     * such as a missing view, is logged and swallowed so the rest of onCreate still runs.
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
