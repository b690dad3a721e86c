/*
 * Binds the preparation layout: the root LinearLayout and its heading and body text go into the
 * three view fields of RecipeItemBinding, then root is tagged with this binding and a first bind
 * is requested. A dirty flag kept under the instance lock shows whether that bind is pending;
 * executeBindings only resets it, as nothing is bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.ralsatix.utils.BodyTextView;
import com.ralsatix.utils.HeadingTextView;
import com.delish.mobilechef.R;

public final class PreparationBindingImpl extends RecipeItemBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.delish.mobilechef.R.id.prepration_head, 1);
        sViewsWithIds.put(com.delish.mobilechef.R.id.prepration_text, 2);
    }

    public long mDirtyFlags = -1L;

    public PreparationBindingImpl(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 3, null, sViewsWithIds));
    }
    private PreparationBindingImpl(View root, Object[] bindings) {
        // The (LinearLayout, HeadingTextView, BodyTextView) overload puts the root layout in
        // primaryView, the heading from slot 1 in secondaryView and the text from slot 2 in
        // tertiaryView.
        super(root
            , (LinearLayout) bindings[0]
            , (HeadingTextView) bindings[1]
            , (BodyTextView) bindings[2]
            );


        ((LinearLayout) this.primaryView).setTag(null);
        // Casting primaryView back to LinearLayout relies on that overload; this tag links root to
        // the binding.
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
