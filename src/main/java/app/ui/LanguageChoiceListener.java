/*
 * Single-choice dialog listener that writes the tapped item's index into a shared IntRef, so
 * another handler holding the same ref can read the latest selection.
 */
package app.ui;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;


import kotlin.jvm.internal.Ref;

public final class LanguageChoiceListener implements DialogInterface.OnClickListener {
    public final Ref.IntRef checkedItem;

    public LanguageChoiceListener(final Ref.IntRef ii) {
        super();
        this.checkedItem = ii;
    }


    @Override
    public final void onClick(final DialogInterface dialogInterface, int n) {
        final Ref.IntRef checkedItem = this.checkedItem;
        Intrinsics.checkNotNullParameter(checkedItem, "$checkedItem");
        // Only the index is stored; nothing is saved to preferences here.
        checkedItem.element = n;
    }
}
