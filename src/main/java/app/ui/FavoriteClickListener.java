/*
 * Toggles the current recipe in the detail fragment's favourites when the favourite button is
 * tapped. The recipe position is added to or removed from the fragment's favList, the whole set is
 * written back as JSON under the "favRecipe" preference, and the button icon switches to the added
 * or empty image. Both favList and sharedPref must be set on the fragment first; otherwise an
 * UninitializedPropertyAccessException is thrown.
 */
package app.ui;

import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;

import com.delish.mobilechef.R;

import java.util.HashSet;

import com.google.gson.Gson;
import kotlin.jvm.internal.Intrinsics;

public final class FavoriteClickListener implements View.OnClickListener {
  public final RecipeDetailFragment fragment;

  public FavoriteClickListener(RecipeDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    RecipeDetailFragment fragment = this.fragment;
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    // position is a double boxed to Double, so membership uses Double.equals: a position of 3.0
    // matches a stored 3.0.
    double index = fragment.position;
    HashSet<Double> favList = fragment.favList;
    if (favList == null) {
      Intrinsics.throwUninitializedPropertyAccessException("favList");
      throw null;
    }
    if (!favList.contains(index)) {
      HashSet<Double> favList2 = fragment.favList;
      if (favList2 == null) {
        Intrinsics.throwUninitializedPropertyAccessException("favList");
        throw null;
      }
      favList2.add(index);
      SharedPreferences sharedPreferences = fragment.sharedPref;
      if (sharedPreferences == null) {
        Intrinsics.throwUninitializedPropertyAccessException("sharedPref");
        throw null;
      }
      SharedPreferences.Editor editor = sharedPreferences.edit();
      Gson gson = new Gson();
      HashSet<Double> favList3 = fragment.favList;
      if (favList3 == null) {
        Intrinsics.throwUninitializedPropertyAccessException("favList");
        throw null;
      }
      // The whole set is rewritten and apply() saves it asynchronously. For example, {2.0} plus
      // position 5.0 is stored as a JSON array holding 2.0 and 5.0, in an order HashSet does not
      // fix.
      editor.putString("favRecipe", gson.toJson(favList3)).apply();
      AppCompatImageButton appCompatImageButton = (AppCompatImageButton) fragment.findCachedView(R.id.fav_button);
      appCompatImageButton.setImageResource(R.mipmap.ic_shortcut_favorite_added);
      return;
    }
    HashSet<Double> favList4 = fragment.favList;
    if (favList4 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("favList");
      throw null;
    }
    // This is the other half of the toggle: {2.0, 5.0} with position 5.0 leaves [2.0], which is
    // stored the same way.
    favList4.remove(index);
    SharedPreferences sharedPreferences2 = fragment.sharedPref;
    if (sharedPreferences2 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("sharedPref");
      throw null;
    }
    SharedPreferences.Editor editor2 = sharedPreferences2.edit();
    Gson gson2 = new Gson();
    HashSet<Double> favList5 = fragment.favList;
    if (favList5 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("favList");
      throw null;
    }
    editor2.putString("favRecipe", gson2.toJson(favList5)).apply();
    AppCompatImageButton appCompatImageButton2 = (AppCompatImageButton) fragment.findCachedView(R.id.fav_button);
    appCompatImageButton2.setImageResource(R.mipmap.ic_shortcut_favorite_empty);
  }
}
