/*
 * Feeds a pager one page per QuoteData in the given list. instantiateItem inflates the quote
 * layout, fills the main text and, when present, the English text from HTML, adds the view to the
 * container and returns that view as the page key. isViewFromObject depends on that key being the
 * view itself, and destroyItem removes the same view when the page is dropped.
 */
package com.zalvovex.quotes.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zalvovex.quotes.R;
import com.zalvovex.quotes.model.QuoteData;
import com.zalvovex.quotes.utils.CustomTextView;

import java.util.ArrayList;

public class SliderViewPagerAdapter extends PagerAdapter {

    private Context context;
    /**
     * Held by reference to the caller's list, so getCount reflects changes to that list.
     */
    private ArrayList<QuoteData> quoteDataArrayList;

    public SliderViewPagerAdapter(Context context, ArrayList<QuoteData> quoteDataArrayList) {
        this.context = context;
        this.quoteDataArrayList = quoteDataArrayList;
    }

    @Override
    public int getCount() {
        return quoteDataArrayList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison is enough because instantiateItem returns the page view itself as
        // its key.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public View instantiateItem(final ViewGroup container, final int position) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; the view is attached to the container further down.
        View view = inflater.inflate(R.layout.row_quote_pager_item, null);

        CustomTextView txtQuote = (CustomTextView) view.findViewById(R.id.txtQuote);
        CustomTextView txtQuoteEn = (CustomTextView) view.findViewById(R.id.txtQuoteEn);
        LinearLayout linQuoteEn = (LinearLayout) view.findViewById(R.id.linQuoteEn);
        LinearLayout linQuote = (LinearLayout) view.findViewById(R.id.linQuote);

        String strTamil = quoteDataArrayList.get(position).getQuote_name();
        txtQuote.setText(Html.fromHtml(strTamil));

        // Only a null English text hides the English row. An empty string still shows it, with
        // blank text.
        if (quoteDataArrayList.get(position).getQuote_name_en() != null) {
            linQuoteEn.setVisibility(View.VISIBLE);
            linQuote.setVisibility(View.VISIBLE);
            String strEn = quoteDataArrayList.get(position).getQuote_name_en();
            txtQuoteEn.setText(Html.fromHtml(strEn));
        }else {
            linQuoteEn.setVisibility(View.GONE);
            linQuote.setVisibility(View.VISIBLE);
        }

        // The view must be added before returning, since the pager expects it in the container and
        // destroyItem removes it from there.
        container.addView(view);
        return view;
    }
}
