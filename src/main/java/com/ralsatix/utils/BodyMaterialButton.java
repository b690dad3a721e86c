/*
 * A MaterialButton that sets its typeface at construction from the asset font/<name>.ttf, where
 * name is the R.string.font_body string. If loading fails, the stack trace is printed and the
 * default typeface stays. attrs must not be null.
 */
package com.ralsatix.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import kotlin.jvm.internal.Intrinsics;

import com.delish.mobilechef.R;
import com.google.android.material.button.MaterialButton;

import java.util.LinkedHashMap;

public final class BodyMaterialButton extends MaterialButton {
    public BodyMaterialButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        new LinkedHashMap<>();
        try {
            setTypeface(Typeface.createFromAsset(context.getAssets(), "font/" + context.getString(R.string.font_body) + ".ttf"));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
