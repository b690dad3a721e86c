/*
 * Binds the recipe time card layout: of the four slots found, only the root RelativeLayout is
 * kept, as rootLayout; the image and two text views are found but not stored. The root's tag is
 * cleared, root is tagged with this binding and a first bind is requested; a dirty flag under the
 * instance lock tracks whether that bind is still pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.delish.mobilechef.R;

public final class RecipeTimeCardBindingImpl extends SingleLayoutBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.delish.mobilechef.R.id.play_image, 1);
        sViewsWithIds.put(com.delish.mobilechef.R.id.recipe_name, 2);
        sViewsWithIds.put(com.delish.mobilechef.R.id.recipe_time, 3);
    }

    public long mDirtyFlags = -1L;

    public RecipeTimeCardBindingImpl(View root) {
        // 4 slots: the root at 0, then play_image, recipe_name and recipe_time at 1 to 3.
        this(root, ViewDataBinding.mapBindings(null, root, 4, null, sViewsWithIds));
    }
    private RecipeTimeCardBindingImpl(View root, Object[] bindings) {
        super(root
            , (RelativeLayout) bindings[0]
            );


        this.rootLayout.setTag(null);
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
