/*
 * Abstract binding that exposes the three buttons of a rate dialog (later, never and rate now) as
 * fields set once in the constructor; no binding component or observed local fields are passed up.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ralsatix.utils.BodyMaterialButton;

public abstract class RateButtonsBinding extends ViewDataBinding {

    public final BodyMaterialButton laterButton;

    public final BodyMaterialButton neverButton;

    public final BodyMaterialButton rateNowButton;

    public RateButtonsBinding(View _root,
                              BodyMaterialButton laterButton, BodyMaterialButton neverButton, BodyMaterialButton rateNowButton) {
        super((Object) null, _root, 0);

        this.laterButton = laterButton;
        this.neverButton = neverButton;
        this.rateNowButton = rateNowButton;
    }
}
