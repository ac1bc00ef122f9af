/*
 * A TextView subclass that adds no behaviour: each of its three constructors passes its arguments
 * unchanged to the matching TextView constructor, so it can be created in code or inflated from a
 * layout.
 */
package com.pelreza.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The top player's text view in the two-player screen; the layout turns its half round.
 */
public class CustomTextView extends TextView {
    public CustomTextView(Context context) {
        super(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
