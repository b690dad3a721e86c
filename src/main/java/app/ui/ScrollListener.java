package app.ui;

import androidx.core.widget.NestedScrollView;
import kotlin.jvm.internal.Intrinsics;

/**
 * Singleton scroll callback that holds no state.
 */
public final class ScrollListener implements NestedScrollView.OnScrollChangeListener {
  public static final ScrollListener INSTANCE = new ScrollListener();

  // Only checks the argument; the scroll position is not stored.
  @Override
  public final void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
    Intrinsics.checkNotNullParameter(nestedScrollView, "view");
  }
}
