/*
 * Fills RateButtonsBinding from a four-slot view lookup on the rate-dialog layout, clears the root
 * layout's tag, tags root with this binding and requests a first bind. A dirty flag under the
 * instance lock is 1 while a bind is pending; executeBindings only resets it to 0, since no
 * variables or observable fields exist.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.ralsatix.utils.BodyMaterialButton;
import com.delish.mobilechef.R;

public final class RateDialogBindingImpl extends RateButtonsBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.delish.mobilechef.R.id.button_later, 1);
        sViewsWithIds.put(com.delish.mobilechef.R.id.button_never, 2);
        sViewsWithIds.put(com.delish.mobilechef.R.id.button_rate_now, 3);
    }

    public long mDirtyFlags = -1L;

    public RateDialogBindingImpl(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 4, null, sViewsWithIds));
    }
    private RateDialogBindingImpl(View root, Object[] bindings) {
        // Slot order follows sViewsWithIds: later is 1, never 2 and rate now 3, matching the
        // parameter order of the parent constructor.
        super(root
            , (BodyMaterialButton) bindings[1]
            , (BodyMaterialButton) bindings[2]
            , (BodyMaterialButton) bindings[3]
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
        // Marking the flag again and requesting a rebind makes hasPendingBindings report true
        // until the next executeBindings.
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
