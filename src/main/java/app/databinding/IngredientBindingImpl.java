/*
 * Binds the ingredient layout: two mapped text views and the root RelativeLayout go into the three
 * view fields of RecipeItemBinding, then root is tagged with this binding and a first bind is
 * requested. One dirty flag under the instance lock records a pending bind; with no variables or
 * observable fields, executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.ralsatix.utils.BodyTextView;
import com.ralsatix.utils.HeadingTextView;
import com.delish.mobilechef.R;

public final class IngredientBindingImpl extends RecipeItemBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.delish.mobilechef.R.id.ingredient_time, 1);
        sViewsWithIds.put(com.delish.mobilechef.R.id.ingredient_sub_head, 2);
    }

    public long mDirtyFlags = -1L;

    public IngredientBindingImpl(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 3, null, sViewsWithIds));
    }
    private IngredientBindingImpl(View root, Object[] bindings) {
        // The (HeadingTextView, BodyTextView, RelativeLayout) overload stores the heading from
        // slot 2 in primaryView, the text from slot 1 in tertiaryView and the root layout in
        // secondaryView.
        super(root
            , (HeadingTextView) bindings[2]
            , (BodyTextView) bindings[1]
            , (RelativeLayout) bindings[0]
            );


        ((RelativeLayout) this.secondaryView).setTag(null);
        // The cast of secondaryView above holds only because the chosen overload put the
        // RelativeLayout there; tagging root lets the binding be looked up from the view.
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
