package app.ui;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.delish.mobilechef.R;

/**
 * Scrolls the recipes screen so the recipe list's top edge sits at the top of the scroll view.
 */
public final class RecipeFragmentScrollTask extends h5.e_2 implements g5.a_2 {
    public final AllRecipesFragment scrollTask;

    public RecipeFragmentScrollTask(final AllRecipesFragment allRecipesFragment) {
        super();
        this.scrollTask = allRecipesFragment;
    }

    @Override
    public final Object a() {
        int defaultIndex = AllRecipesFragment.DEFAULT_INDEX;
        ((NestedScrollView)scrollTask.findCachedView(R.id.nested_scroll)).A(((RecyclerView)scrollTask.findCachedView(R.id.recipe_list)).getTop());
        return z4.e_2.a;
    }
}
