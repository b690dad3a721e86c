/*
 * Text span that applies one fixed Typeface to the paint both when text is measured and when it is
 * drawn. Running the same applyTypeface step in both keeps the measured widths in line with what
 * is drawn.
 */
package com.ralsatix.utils;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

import kotlin.jvm.internal.Intrinsics;

public final class CustomTypefaceSpan extends TypefaceSpan {
    public final Typeface typeface;

    public CustomTypefaceSpan(Typeface typeface) {
        super("");
        this.typeface = typeface;
    }

    // Fakes bold and italic where the new typeface lacks a style the current one had.
    public final void applyTypeface(Paint paint, Typeface newTypeface) {
        int oldStyle;
        Typeface currentTypeface = paint.getTypeface();
        if (currentTypeface == null) {
            oldStyle = 0;
        } else {
            oldStyle = currentTypeface.getStyle();
        }

        // Example: current style BOLD_ITALIC (3) and new style NORMAL (0) give 3 & ~0 = 3, so fake
        // bold is turned on and the text is skewed by -0.25. A null current typeface counts as
        // style 0, so nothing is faked.
        int fake = oldStyle & ~newTypeface.getStyle();
        if ((fake & 1) != 0) {
            paint.setFakeBoldText(true);
        }

        if ((fake & 2) != 0) {
            paint.setTextSkewX(-0.25F);
        }

        paint.setTypeface(newTypeface);
    }

    @Override
    public final void updateMeasureState(TextPaint paint) {
        Intrinsics.checkNotNullParameter(paint, "paint");
        Paint target = paint;
        Typeface current = this.typeface;
        this.applyTypeface(target, current);
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        Intrinsics.checkNotNullParameter(ds, "ds");
        Paint target = ds;
        Typeface current = this.typeface;
        this.applyTypeface(target, current);
    }
}
