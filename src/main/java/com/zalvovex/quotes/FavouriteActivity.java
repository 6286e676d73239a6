/*
 * Shows a menu of five quote categories from which the user opens their favourites. onCreate sets
 * up the ad footer, asks for external storage read and write permissions through the helper base
 * class, then binds views and click listeners. Tapping an entry starts FavQuoteActivity with two
 * extras: the entry's label text as "header" and a fixed "category_id" string from "1" to "5",
 * which that screen uses to query its quotes.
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
 * Activity for showing the category of quotes from the favorite
 */
public class FavouriteActivity extends ActivityManagePermission implements View.OnClickListener {
//    DECLARE VARIABLES

    private ArrayList<Category> categoryArrayList = new ArrayList<>();
    private ProgressDialog dialog;
    private ImageView ivBack, ivSettings, ivFavList;
    private LinearLayout linAboutLove, linAboutFriendship, linSelfConfidence, linGeneralStatement;
    private DataBaseHelper databasehelper;
    private CustomTextView txtAboutLove, txtAboutFriendship, txtConfidence, txtGeneralStatements, txtTranslated;
    //advie footer
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourite);
        setAdMob();
        // Both permission callbacks are empty, so the screen behaves the same whether the
        // permissions are granted or denied.
        askCompactPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionResult() {
            @Override
            public void permissionGranted() {

            }

            @Override
            public void permissionDenied() {

            }
        });
        //inialize components
        setContent();


    }

    /**
     * Creates the database helper and progress dialog, then looks up views and wires clicks. It
     * must run after setContentView, because findViewById searches the inflated layout.
     */
    public void setContent() {
        // objectReference define
        databasehelper = new DataBaseHelper(this);
        dialog = new ProgressDialog(this);

        linAboutLove = (LinearLayout) findViewById(R.id.linAboutLove);
        linAboutFriendship = (LinearLayout) findViewById(R.id.linAboutFriendship);
        linSelfConfidence = (LinearLayout) findViewById(R.id.linSelfConfidence);
        linGeneralStatement = (LinearLayout) findViewById(R.id.linGeneralStatement);

        txtAboutLove = (CustomTextView) findViewById(R.id.txtAboutLove);
        txtAboutFriendship = (CustomTextView) findViewById(R.id.txtAboutFriendship);
        txtConfidence = (CustomTextView) findViewById(R.id.txtConfidence);
        txtTranslated = (CustomTextView) findViewById(R.id.txtTranslated);
        txtGeneralStatements = (CustomTextView) findViewById(R.id.txtGeneralStatements);
        ivBack = (ImageView) findViewById(R.id.ivBack);

        // click event
        ivBack.setOnClickListener(this);

        Log.e("txtAboutLove width", "----------------" + txtAboutLove.getWidth());
        linAboutLove.setOnClickListener(this);
        linAboutFriendship.setOnClickListener(this);
        linSelfConfidence.setOnClickListener(this);
        linGeneralStatement.setOnClickListener(this);
        txtTranslated.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each category entry maps to a fixed id: love "1", friendship "2", self confidence "3",
        // translated "4", general statements "5". The extra keys must match the ones
        // FavQuoteActivity reads.
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;

            case R.id.linAboutLove:
                Intent passQuotePage = new Intent(this, FavQuoteActivity.class);
                passQuotePage.putExtra("header", txtAboutLove.getText().toString());
                passQuotePage.putExtra("category_id", "1");
                startActivity(passQuotePage);
                break;

            case R.id.linAboutFriendship:

                Intent passQuotePage1 = new Intent(this, FavQuoteActivity.class);
                passQuotePage1.putExtra("header", txtAboutFriendship.getText().toString());
                passQuotePage1.putExtra("category_id", "2");
                startActivity(passQuotePage1);
                break;

            case R.id.linSelfConfidence:

                Intent passQuotePage2 = new Intent(this, FavQuoteActivity.class);
                passQuotePage2.putExtra("header", txtConfidence.getText().toString());
                passQuotePage2.putExtra("category_id", "3");
                startActivity(passQuotePage2);
                break;

            // Here the text view itself takes the click, unlike the other entries, which use their
            // enclosing layouts.
            case R.id.txtTranslated:
                Intent passQuotePage3 = new Intent(this, FavQuoteActivity.class);
                passQuotePage3.putExtra("header", txtTranslated.getText().toString());
                passQuotePage3.putExtra("category_id", "4");
                startActivity(passQuotePage3);
                break;
            case R.id.linGeneralStatement:

                Global.printLog("call the general statements", "--------------");
                Intent passQuotePage4 = new Intent(this, FavQuoteActivity.class);
                passQuotePage4.putExtra("header", txtGeneralStatements.getText().toString());
                passQuotePage4.putExtra("category_id", "5");
                startActivity(passQuotePage4);
                break;

        }
    }


    //set add mob
    private void setAdMob() {
        // Same ad handling as the quote screen: failures are logged and the view is shown only
        // after an ad loads.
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
        } catch (Exception e) {
            Log.e("Ads Exception:", "-------" + e.getMessage());
        }
    }

}
