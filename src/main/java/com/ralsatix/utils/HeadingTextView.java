package com.ralsatix.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.b0_2;
import androidx.databinding.a_2;

import com.delish.mobilechef.R;

import java.util.LinkedHashMap;

/**
 * Text view using the headline font from assets.
 */
public final class HeadingTextView extends b0_2 {
    public HeadingTextView(Context context, AttributeSet attrs) {
        a_2.g(context, "context");
        a_2.g(attrs, "attrs");
        new LinkedHashMap<>();
        super(context, attrs);
        try {
            // Path is "font/<font_headline>.ttf"; failure is logged and the default typeface kept.
            this.setTypeface(Typeface.createFromAsset(this.getContext().getAssets(), "font/" + this.getContext().getString(R.string.font_headline) + ".ttf"));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
