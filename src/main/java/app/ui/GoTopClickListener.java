package app.ui;

import android.view.View;

import androidx.databinding.a_2;

/**
 * Runs the given scroll-to-top action on every click.
 */
public final class GoTopClickListener implements View.OnClickListener {
    public final g5.a_2 action;

    public GoTopClickListener(g5.a_2 scrollToTopAction) {
        super();
        action = scrollToTopAction;
    }

    @Override
    public final void onClick(View view) {
        g5.a_2 goTopClick = this.action;
        a_2.g(goTopClick, "$goTopClick");
        goTopClick.a();
    }
}
