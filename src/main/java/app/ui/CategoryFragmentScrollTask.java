/*
 * When invoked as a Kotlin Function0, smoothly scrolls the fragment's nested scroll view
 * vertically to the recipe list's top offset; both views come from the fragment's view cache on
 * every call, so the fragment's view must exist by then.
 */
package app.ui;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.delish.mobilechef.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CategoryFragmentScrollTask extends Lambda<Unit> implements Function0<Unit> {
    public final CategoryFragment fragment;

    public CategoryFragmentScrollTask(final CategoryFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke() {
        ((NestedScrollView)fragment.findCachedView(R.id.nested_scroll)).smoothScrollTo(0, ((RecyclerView)fragment.findCachedView(R.id.recipe_list)).getTop());
        return Unit.INSTANCE;
    }
}
