/*
 * Binds the recipe card layout: the root RelativeLayout, the play image and the recipe name go
 * into the three view fields of RecipeItemBinding, then root is tagged with this binding and a
 * first bind is requested. A dirty flag under the instance lock records a pending bind;
 * executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.ralsatix.utils.HeadingTextView;
import com.delish.mobilechef.R;

public final class RecipeCardBindingImpl extends RecipeItemBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.delish.mobilechef.R.id.play_image, 1);
        sViewsWithIds.put(com.delish.mobilechef.R.id.recipe_name, 2);
    }

    public long mDirtyFlags = -1L;

    public RecipeCardBindingImpl(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 3, null, sViewsWithIds));
    }
    private RecipeCardBindingImpl(View root, Object[] bindings) {
        // The (RelativeLayout, ImageView, HeadingTextView) overload stores the root layout in
        // tertiaryView, the image from slot 1 in primaryView and the heading from slot 2 in
        // secondaryView.
        super(root
            , (RelativeLayout) bindings[0]
            , (ImageView) bindings[1]
            , (HeadingTextView) bindings[2]
            );


        ((RelativeLayout) this.tertiaryView).setTag(null);
        // The cast of tertiaryView above depends on that overload; this tag ties root to the
        // binding.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // Returns true while the dirty flags are set.
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // Clears the dirty flags.
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // No variables are bound, so every variable counts as set.
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
