package app.ui;

import android.view.View;

import callback.ItemClickCallback;

import com.ralsatix.model.RecipeModel;

public final class RecipeClickListener implements View.OnClickListener {
  public final ItemClickCallback listener;

  public final RecipeModel recipe;

  public RecipeClickListener(ItemClickCallback listener, RecipeModel recipe) {
    this.listener = listener;
    this.recipe = recipe;
  }

  /**
   * Passes only the recipe's index to the callback, not the model itself.
   */
  @Override
  public final void onClick(View view) {
    ItemClickCallback clickListener = this.listener;
    RecipeModel recipeModel = this.recipe;
    // Both captured fields are null-checked first, so a null listener or recipe fails here instead
    // of inside the callback.
    androidx.databinding.a_2.g(clickListener, "$clickListener");
    androidx.databinding.a_2.g(recipeModel, "$recipe");
    clickListener.onItemClick(recipeModel.getIndex());
  }
}
