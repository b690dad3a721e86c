/*
 * A text view that sets its typeface at construction from the asset font/<name>.ttf, where name is
 * the R.string.font_headline string. If loading fails, the stack trace is printed and the default
 * typeface stays. attrs must not be null.
 */
package com.ralsatix.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import kotlin.jvm.internal.Intrinsics;

import com.delish.mobilechef.R;

import java.util.LinkedHashMap;

public final class HeadingTextView extends AppCompatTextView {
    public HeadingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        new LinkedHashMap<>();
        try {
            this.setTypeface(Typeface.createFromAsset(this.getContext().getAssets(), "font/" + this.getContext().getString(R.string.font_headline) + ".ttf"));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
