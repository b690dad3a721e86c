package app.ui;

import android.view.View;

import androidx.databinding.a_2;

import com.ralsatix.model.CategoryModel;

import g5.l_2;

/**
 * Passes the category's index, not the model itself, to the click callback.
 */
public final class CategoryClickListener implements View.OnClickListener {
    public final l_2 clickListener;
    public final CategoryModel category;

    public CategoryClickListener(final l_2 clickListener, final CategoryModel model) {
        super();
        this.clickListener = clickListener;
        this.category = model;
    }


    @Override
    public final void onClick(final View view) {
        l_2 listener = this.clickListener;
        CategoryModel model = this.category;
        a_2.g(listener, "$clickListener");
        a_2.g(model, "$category");
        listener.d(model.getIndex());
    }
}
