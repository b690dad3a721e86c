/*
 * No-argument callback that smoothly scrolls the given all-recipes fragment's nested scroll view
 * down to the recipe list's top edge, so the list starts at the top of the visible area.
 */
package app.ui;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.delish.mobilechef.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RecipeFragmentScrollTask extends Lambda<Unit> implements Function0<Unit> {
    public final AllRecipesFragment fragment;

    public RecipeFragmentScrollTask(final AllRecipesFragment allRecipesFragment) {
        super(0);
        this.fragment = allRecipesFragment;
    }

    @Override
    public final Unit invoke() {
        ((NestedScrollView)fragment.findCachedView(R.id.nested_scroll)).smoothScrollTo(0, ((RecyclerView)fragment.findCachedView(R.id.recipe_list)).getTop());
        // Returns Unit as Function0 requires; callers use only the scroll side effect.
        return Unit.INSTANCE;
    }
}
