/*
 * Click listener that ties one view to one category. On each click it passes that category's index
 * to the supplied callback, so the callback alone decides what selecting the category does.
 */
package app.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.ralsatix.model.CategoryModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CategoryClickListener implements View.OnClickListener {
    /**
     * Callback that receives the category index; its Unit result is ignored.
     */
    public final Function1<? super Integer, Unit> clickListener;
    public final CategoryModel category;

    public CategoryClickListener(final Function1<? super Integer, Unit> clickListener, final CategoryModel model) {
        super();
        this.clickListener = clickListener;
        this.category = model;
    }


    @Override
    public final void onClick(final View view) {
        Function1<? super Integer, Unit> listener = this.clickListener;
        CategoryModel model = this.category;
        Intrinsics.checkNotNullParameter(listener, "$clickListener");
        Intrinsics.checkNotNullParameter(model, "$category");
        // The index is read from the model at click time, not when the listener is built.
        listener.invoke(model.getIndex());
    }
}
