/*
 * Abstract binding that keeps only a root RelativeLayout, passing no binding component and no
 * observed local fields to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class SingleLayoutBinding extends ViewDataBinding {

    public final RelativeLayout rootLayout;

    public SingleLayoutBinding(View _root,
                               RelativeLayout rootLayout) {
        super((Object) null, _root, 0);

        this.rootLayout = rootLayout;
    }
}
