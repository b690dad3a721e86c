/*
 * Fills LoadingContinueBinding from a seven-slot view lookup, tags the root with this binding and
 * requests a first bind. Slots 1, 3 and 4 are found but kept in no field. The dirty flag, read and
 * written under the instance lock, is 1 while a bind is pending and 0 once executeBindings has
 * run; nothing else is bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ralsatix.utils.BodyTextView;
import com.delish.mobilechef.R;
import com.google.android.material.button.MaterialButton;

public final class LoadingContinueBindingImpl extends LoadingContinueBinding {

    /**
     * Slot numbers: the root ConstraintLayout has slot 0, so these six ids fill 1 to 6.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.delish.mobilechef.R.id.app_logo_view, 1);
        sViewsWithIds.put(com.delish.mobilechef.R.id.bottum_text, 2);
        sViewsWithIds.put(com.delish.mobilechef.R.id.bottom_loader_view, 3);
        sViewsWithIds.put(com.delish.mobilechef.R.id.add_loader, 4);
        sViewsWithIds.put(com.delish.mobilechef.R.id.bottum_text_loading, 5);
        sViewsWithIds.put(com.delish.mobilechef.R.id.button_continue, 6);
    }

    public long mDirtyFlags = -1L;

    public LoadingContinueBindingImpl(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 7, null, sViewsWithIds));
    }
    private LoadingContinueBindingImpl(View root, Object[] bindings) {
        // bottomText takes slot 2, bottomTextLoading slot 5 and continueButton slot 6; the logo
        // and the two loader views are left out.
        super(root
            , (BodyTextView) bindings[2]
            , (BodyTextView) bindings[5]
            , (MaterialButton) bindings[6]
            );


        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules a pending bind; running it calls executeBindings, which clears
        // the flag just set.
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
