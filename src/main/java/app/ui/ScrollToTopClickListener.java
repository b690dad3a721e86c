/*
 * Click listener that runs the stored function on each tap of its view; the function alone decides
 * what happens.
 */
package app.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ScrollToTopClickListener implements View.OnClickListener {
    public final Function0<Unit> action;

    public ScrollToTopClickListener(Function0<Unit> scrollToTopAction) {
        this.action = scrollToTopAction;
    }

    @Override
    public final void onClick(View view) {
        Function0<Unit> scrollToTopAction = this.action;
        // A null function fails here, before invoke is reached.
        Intrinsics.checkNotNullParameter(scrollToTopAction, "$goTopClick");
        scrollToTopAction.invoke();
    }
}
