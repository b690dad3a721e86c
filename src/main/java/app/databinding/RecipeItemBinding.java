/*
 * Base binding with three untyped view fields whose contents depend on which constructor runs:
 * each of the four overloads takes a different trio of view types and assigns them to primaryView,
 * secondaryView and tertiaryView in its own order. Subclasses that cast a field back to a concrete
 * type must match the overload they called.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.ralsatix.utils.BodyTextView;
import com.ralsatix.utils.HeadingTextView;
import com.google.android.material.button.MaterialButton;

public abstract class RecipeItemBinding extends ViewDataBinding {

    public final View primaryView;

    public final View secondaryView;

    public final View tertiaryView;

    public RecipeItemBinding(View _root,
                             LinearLayout primaryView, HeadingTextView secondaryView, BodyTextView tertiaryView) {
        // No binding component and zero observed local fields.
        super((Object) null, _root, 0);

        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.tertiaryView = tertiaryView;
    }
    /**
     * Example: a RelativeLayout, ImageView and HeadingTextView land in tertiaryView, primaryView
     * and secondaryView, in that order.
     */
    public RecipeItemBinding(View _root,
                             RelativeLayout tertiaryView, ImageView primaryView, HeadingTextView secondaryView) {
        super((Object) null, _root, 0);

        this.tertiaryView = tertiaryView;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
    }
    public RecipeItemBinding(View _root,
                             BodyTextView tertiaryView, MaterialButton secondaryView, BodyTextView primaryView) {
        super((Object) null, _root, 0);

        this.tertiaryView = tertiaryView;
        this.secondaryView = secondaryView;
        this.primaryView = primaryView;
    }
    public RecipeItemBinding(View _root,
                             HeadingTextView primaryView, BodyTextView tertiaryView, RelativeLayout secondaryView) {
        super((Object) null, _root, 0);

        this.primaryView = primaryView;
        this.tertiaryView = tertiaryView;
        this.secondaryView = secondaryView;
    }
}
