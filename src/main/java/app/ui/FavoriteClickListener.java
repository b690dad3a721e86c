package app.ui;

import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;

import com.delish.mobilechef.R;

import java.util.HashSet;

import json.JsonConverter;

/**
 * Toggles the current recipe in the favourites set and saves the whole set as JSON.
 */
public final class FavoriteClickListener implements View.OnClickListener {
  public final RecipeDetailFragment fragment;

  public FavoriteClickListener(RecipeDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    RecipeDetailFragment fragment = this.fragment;
    RecipeDetailFragment.Companion companion = RecipeDetailFragment.Companion;
    androidx.databinding.a_2.g(fragment, "this$0");
    // Favourites are stored by position as Double, so the set and its JSON hold numbers such as
    // 3.0.
    double index = fragment.position;
    HashSet<Double> favList = fragment.favList;
    // favList and sharedPref are late-initialised; reading either before it is set throws here.
    if (favList == null) {
      androidx.databinding.a_2.p("favList");
      throw null;
    }
    if (!favList.contains(index)) {
      HashSet<Double> favList2 = fragment.favList;
      if (favList2 == null) {
        androidx.databinding.a_2.p("favList");
        throw null;
      }
      // The set is changed before serialising so the saved JSON already includes the change.
      favList2.add(index);
      SharedPreferences sharedPreferences = fragment.sharedPref;
      if (sharedPreferences == null) {
        androidx.databinding.a_2.p("sharedPref");
        throw null;
      }
      SharedPreferences.Editor editor = sharedPreferences.edit();
      JsonConverter gson = new JsonConverter();
      HashSet<Double> favList3 = fragment.favList;
      if (favList3 == null) {
        androidx.databinding.a_2.p("favList");
        throw null;
      }
      // apply writes asynchronously; the in-memory set is already updated, so the screen does not
      // wait on disk.
      editor.putString("favRecipe", gson.toJson(favList3)).apply();
      AppCompatImageButton appCompatImageButton = (AppCompatImageButton) fragment.findCachedView(R.id.fav_button);
      appCompatImageButton.setImageResource(R.mipmap.ic_shortcut_favorite_added);
      return;
    }
    HashSet<Double> favList4 = fragment.favList;
    if (favList4 == null) {
      androidx.databinding.a_2.p("favList");
      throw null;
    }
    // The remove branch mirrors the add branch: update the set, save it, switch the icon to empty.
    favList4.remove(index);
    SharedPreferences sharedPreferences2 = fragment.sharedPref;
    if (sharedPreferences2 == null) {
      androidx.databinding.a_2.p("sharedPref");
      throw null;
    }
    SharedPreferences.Editor editor2 = sharedPreferences2.edit();
    JsonConverter gson2 = new JsonConverter();
    HashSet<Double> favList5 = fragment.favList;
    if (favList5 == null) {
      androidx.databinding.a_2.p("favList");
      throw null;
    }
    editor2.putString("favRecipe", gson2.toJson(favList5)).apply();
    AppCompatImageButton appCompatImageButton2 = (AppCompatImageButton) fragment.findCachedView(R.id.fav_button);
    appCompatImageButton2.setImageResource(R.mipmap.ic_shortcut_favorite_empty);
  }
}
