package app.ui;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.a_2;

/**
 * Scroll callback that only checks its view argument for null and otherwise does nothing.
 */
public final class ScrollChangeListener implements NestedScrollView.c_2 {
    public static final ScrollChangeListener instance = new ScrollChangeListener();


    @Override
    public final void a(final NestedScrollView nestedScrollView, final int n) {
        int defaultIndex = AllRecipesFragment.DEFAULT_INDEX;
        a_2.g(nestedScrollView, "view");
    }
}
