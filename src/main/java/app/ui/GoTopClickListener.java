/*
 * Click listener that runs the supplied no-argument action on every click; the clicked view itself
 * is never read.
 */
package app.ui;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class GoTopClickListener implements View.OnClickListener {
    public final Function0<Unit> action;

    public GoTopClickListener(Function0<Unit> scrollToTopAction) {
        super();
        action = scrollToTopAction;
    }

    @Override
    public final void onClick(View view) {
        Function0<Unit> goTopClick = this.action;
        Intrinsics.checkNotNullParameter(goTopClick, "$goTopClick");
        // The action's Unit result is discarded.
        goTopClick.invoke();
    }
}
