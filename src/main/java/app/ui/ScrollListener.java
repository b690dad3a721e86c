package app.ui;

import androidx.core.widget.NestedScrollView;

/**
 * Singleton scroll callback that holds no state.
 */
public final class ScrollListener implements NestedScrollView.c_2 {
  public static final ScrollListener INSTANCE = new ScrollListener();

  // Only checks the argument; the scroll position is not stored.
  @Override
  public final void a(NestedScrollView nestedScrollView, int scrollX) {
    // The companion read has no effect on the outcome.
    AllRecipesFragment.Companion companion = AllRecipesFragment.Companion;
    androidx.databinding.a_2.g(nestedScrollView, "view");
  }
}
