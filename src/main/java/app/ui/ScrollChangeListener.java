/*
 * Shared scroll-change listener that checks that the scroll view is non-null and otherwise ignores
 * every scroll event.
 */
package app.ui;

import androidx.core.widget.NestedScrollView;
import kotlin.jvm.internal.Intrinsics;

public final class ScrollChangeListener implements NestedScrollView.OnScrollChangeListener {
    public static final ScrollChangeListener instance = new ScrollChangeListener();


    @Override
    public final void onScrollChange(final NestedScrollView nestedScrollView, final int n, int scrollY, int oldScrollX, int oldScrollY) {
        // Throws on a null view; the scroll offsets are never read.
        Intrinsics.checkNotNullParameter(nestedScrollView, "view");
    }
}
