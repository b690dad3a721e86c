/*
 * Forwards a tap on a recipe item to a Kotlin function, passing the recipe's index as read at
 * click time.
 */
package app.ui;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.ralsatix.model.RecipeModel;
import kotlin.jvm.internal.Intrinsics;

public final class RecipeClickListener implements View.OnClickListener {
  public final Function1<? super Integer, Unit> listener;

  public final RecipeModel recipe;

  public RecipeClickListener(Function1<? super Integer, Unit> listener, RecipeModel recipe) {
    this.listener = listener;
    this.recipe = recipe;
  }

  @Override
  public final void onClick(View view) {
    Function1<? super Integer, Unit> clickListener = this.listener;
    RecipeModel recipeModel = this.recipe;
    // These checks throw if the captured listener or recipe is null, before the callback runs.
    Intrinsics.checkNotNullParameter(clickListener, "$clickListener");
    Intrinsics.checkNotNullParameter(recipeModel, "$recipe");
    clickListener.invoke(recipeModel.getIndex());
  }
}
