/*
 * Abstract binding that exposes three views as fields, two body text views and the continue
 * button; the ViewDataBinding constructor gets no binding component and no observed local fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ralsatix.utils.BodyTextView;
import com.google.android.material.button.MaterialButton;

public abstract class LoadingContinueBinding extends ViewDataBinding {

    public final BodyTextView bottomText;

    public final BodyTextView bottomTextLoading;

    public final MaterialButton continueButton;

    public LoadingContinueBinding(View _root,
                                  BodyTextView bottomText, BodyTextView bottomTextLoading, MaterialButton continueButton) {
        super((Object) null, _root, 0);

        this.bottomText = bottomText;
        this.bottomTextLoading = bottomTextLoading;
        this.continueButton = continueButton;
    }
}
