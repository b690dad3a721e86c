/*
 * Binds the about-screen layout: the constructor finds the views, passes three of them to a
 * RecipeItemBinding constructor, tags the root with this binding and requests a first bind. A
 * single dirty flag, guarded by the instance lock, marks whether a bind is pending;
 * executeBindings only clears it, since no variables or observable fields are bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.ralsatix.utils.BodyTextView;
import com.delish.mobilechef.R;
import com.google.android.material.button.MaterialButton;

public final class AboutScreenBindingImpl extends RecipeItemBinding {

    /**
     * Maps each view id to its slot in the bindings array; slot 0 is taken by the root layout.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.delish.mobilechef.R.id.text_version, 1);
        sViewsWithIds.put(com.delish.mobilechef.R.id.button_privacy_policy, 2);
        sViewsWithIds.put(com.delish.mobilechef.R.id.bottum_text, 3);
    }

    public long mDirtyFlags = -1L;

    public AboutScreenBindingImpl(View root) {
        // 4 slots: the root at 0 plus the three ids above.
        this(root, ViewDataBinding.mapBindings(null, root, 4, null, sViewsWithIds));
    }
    private AboutScreenBindingImpl(View root, Object[] bindings) {
        // These argument types select the (BodyTextView, MaterialButton, BodyTextView) overload,
        // so tertiaryView gets slot 3, secondaryView the button in slot 2 and primaryView slot 1.
        super(root
            , (BodyTextView) bindings[3]
            , (MaterialButton) bindings[2]
            , (BodyTextView) bindings[1]
            );


        ((RelativeLayout) bindings[0]).setTag(null);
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
