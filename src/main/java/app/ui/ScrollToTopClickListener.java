package app.ui;

import android.view.View;

import androidx.databinding.a_2;

import g5.ScrollToTopAction;

/**
 * Click handler that forwards the tap to the given scroll-to-top action.
 */
public final class ScrollToTopClickListener implements View.OnClickListener {
    public final ScrollToTopAction scrollTarget;

    public ScrollToTopClickListener(ScrollToTopAction scrollToTopAction) {
        this.scrollTarget = scrollToTopAction;
    }

    @Override
    public final void onClick(View view) {
        ScrollToTopAction scrollToTopAction = this.scrollTarget;
        // Fails fast on a null action instead of calling invoke on null.
        a_2.g(scrollToTopAction, "$goTopClick");
        scrollToTopAction.invoke();
    }
}
