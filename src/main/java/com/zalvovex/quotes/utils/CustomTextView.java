package com.zalvovex.quotes.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The TextView that the app's layouts use; the screens call only TextView's own members on it.
 */
public class CustomTextView extends TextView {

    /**
     * Only the two-argument constructor, the one that layout inflation calls.
     */
    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
