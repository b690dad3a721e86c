/*
 * Maps data-binding layouts to their binding classes. The static table turns each of the seven
 * layout resource ids into a small index. getDataBinder looks up that index, checks that the root
 * view's tag names the same layout, and builds the binding. getLayoutId goes the other way, from a
 * tag to a resource id, and collectDependencies adds the base adapters mapper so its layouts
 * resolve too.
 */
package com.ralsatix;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.AboutScreenBindingImpl;
import app.databinding.IngredientBindingImpl;
import app.databinding.LoadingContinueBindingImpl;
import app.databinding.PreparationBindingImpl;
import app.databinding.RateDialogBindingImpl;
import app.databinding.RecipeCardBindingImpl;
import app.databinding.RecipeTimeCardBindingImpl;

import com.delish.mobilechef.R;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * SparseIntArray.get returns 0 for an id that was never put, which is why lookups test for a
   * value above 0 and indexes start at 1.
   */
  public static final SparseIntArray layoutIds;
  static {
    SparseIntArray _tmp;
    _tmp = new SparseIntArray(7);
    _tmp.put(R.layout.activity_splash, 1);
    _tmp.put(R.layout.dialog_rate_us, 2);
    _tmp.put(R.layout.fragment_about_us, 3);
    _tmp.put(R.layout.item_category_layout, 4);
    _tmp.put(R.layout.item_ingredient_layout, 5);
    _tmp.put(R.layout.item_preparation_layout, 6);
    _tmp.put(R.layout.item_recipe_layout, 7);
    layoutIds = _tmp;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id gives 0 and falls through to return null without reading the tag.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view must carry the tag layout/<layout name>_0. A missing tag throws
      // RuntimeException, and a tag for a different layout throws IllegalArgumentException.
      // Example: a view tagged layout/dialog_rate_us_0 passed with R.layout.dialog_rate_us yields
      // a RateDialogBindingImpl.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if("layout/activity_splash_0".equals(tag)) {
            return new LoadingContinueBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/dialog_rate_us_0".equals(tag)) {
            return new RateDialogBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for dialog_rate_us is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/fragment_about_us_0".equals(tag)) {
            return new AboutScreenBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for fragment_about_us is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/item_category_layout_0".equals(tag)) {
            return new RecipeCardBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for item_category_layout is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/item_ingredient_layout_0".equals(tag)) {
            return new IngredientBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for item_ingredient_layout is invalid. Received: " + tag);
        }
        case  6: {
          if("layout/item_preparation_layout_0".equals(tag)) {
            return new PreparationBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for item_preparation_layout is invalid. Received: " + tag);
        }
        case  7: {
          if("layout/item_recipe_layout_0".equals(tag)) {
            return new RecipeTimeCardBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for item_recipe_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This overload does not read layoutId. It returns null for every input except a non-empty
    // array whose first view has no tag, which throws.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(R.layout.activity_splash);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          return null;
        }
      }
    }
    return null;
  }

  // The tag that the root view of each bound layout carries, mapped back to the layout.
  @Override
  public final int getLayoutId(String tag) {
    // 0 means no matching layout, for a null tag as well as for an unknown one.
    if (tag == null) {
      return 0;
    }
    switch (tag) {
      case "layout/activity_splash_0": return R.layout.activity_splash;
      case "layout/dialog_rate_us_0": return R.layout.dialog_rate_us;
      case "layout/fragment_about_us_0": return R.layout.fragment_about_us;
      case "layout/item_category_layout_0": return R.layout.item_category_layout;
      case "layout/item_ingredient_layout_0": return R.layout.item_ingredient_layout;
      case "layout/item_preparation_layout_0": return R.layout.item_preparation_layout;
      case "layout/item_recipe_layout_0": return R.layout.item_recipe_layout;
    }
    return 0;
  }

  // No layout declares variables, so only the "_all" id exists.
  @Override
  public final String convertBrIdToString(int localId) {
    return localId == 0 ? "_all" : null;
  }
}
