package app.ui;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.delish.mobilechef.R;

/**
 * Scrolls the category screen so the recipe list's top edge reaches the top of the nested scroll
 * view.
 */
public final class MainFragmentScrollTask extends h5.e_2 implements g5.a_2 {
    public final CategoryFragment scrollTask;

    public MainFragmentScrollTask(final CategoryFragment mainFragment) {
        super();
        this.scrollTask = mainFragment;
    }

    @Override
    public final Object a() {
        CategoryFragment.Companion companion = CategoryFragment.Companion;
        ((NestedScrollView)scrollTask.findCachedView(R.id.nested_scroll)).A(((RecyclerView)scrollTask.findCachedView(R.id.recipe_list)).getTop());
        return z4.e_2.a;
    }
}
