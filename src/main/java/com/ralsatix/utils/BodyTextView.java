package com.ralsatix.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.b0_2;
import androidx.databinding.a_2;

import com.delish.mobilechef.R;

import java.util.LinkedHashMap;

/**
 * Text view using the body font from assets.
 */
public final class BodyTextView extends b0_2 {
    public BodyTextView(Context context, AttributeSet attrs) {
        a_2.g(context, "context");
        a_2.g(attrs, "attrs");
        new LinkedHashMap<>();
        super(context, attrs);
        try {
            // Path is "font/<font_body>.ttf"; any failure leaves the default typeface and only
            // prints a trace.
            this.setTypeface(Typeface.createFromAsset(this.getContext().getAssets(), "font/" + this.getContext().getString(R.string.font_body) + ".ttf"));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
