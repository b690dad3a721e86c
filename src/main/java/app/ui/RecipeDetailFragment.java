/*
 * Shows one recipe chosen by the "pos" argument. onCreateView reads recipe JSON from a raw
 * resource picked by the language setting, parses it with Gson and loads the favourite set from
 * shared preferences. onViewCreated then fills the image, texts, ingredient and preparation lists
 * and favourite button, and adds a banner ad. The position indexes both the parsed recipe list and
 * the background image array, so entry i of each must describe the same recipe. The options menu
 * offers a share action that builds a plain-text summary of the same recipe.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.widget.NestedScrollView;
import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import recipe.adapters.IngredientAdapter;
import recipe.adapters.PreparationAdapter;
import ads.InlineBannerListener;
import ads.InlineBannerState;
import ads.LanguageOptions;

import com.ralsatix.model.RecipeList;
import com.ralsatix.model.RecipeModel;
import com.ralsatix.utils.BodyTextView;
import com.ralsatix.utils.HeadingTextView;
import com.delish.mobilechef.R;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.text.Charsets;

public final class RecipeDetailFragment extends BaseFragment {
    /**
     * Recipe positions marked as favourite, held as Double because Gson parses numbers in an
     * untyped set as Double.
     */
    public HashSet<Double> favList;
    /**
     * Background images, indexed by recipe position.
     */
    public int[] bgImages;
    /**
     * Index of the shown recipe, read from the "pos" argument; it selects both the recipeList
     * entry and the bgImages entry.
     */
    public int position;
    public List<RecipeModel> recipeList;
    /**
     * Preferences file that holds the selected language index and the favourites JSON; assigned in
     * onCreateView before any read.
     */
    public SharedPreferences sharedPref;
    /**
     * Separate from BaseFragment's cache; only this class's findCachedView fills it.
     */
    public LinkedHashMap viewCache = new LinkedHashMap();
    public final String tag;


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View inflate = inflater.inflate(R.layout.fragment_racipe_detail, viewGroup, false);
        bgImages = new LanguageOptions().images;
        Bundle arguments = getArguments();
        // Without arguments there is no position, so control falls through to the
        // IllegalStateException at the end.
        if (arguments != null) {
            position = arguments.getInt("pos");
            SharedPreferences sharedPreferences = requireActivity().getSharedPreferences("prefrences_for_ads", Context.MODE_PRIVATE);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "requireActivity().getSha\u2026DS, Context.MODE_PRIVATE)");
            this.sharedPref = sharedPreferences;
            String string = getString(R.string.multi_language_support);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.multi_language_support)");
            String readTextFile;
            // When the multi_language_support string is "1", the raw file comes from
            // LanguageOptions.recipeDetailList at the saved language index, which defaults to 0.
            // Otherwise the single recipe_detail file is read.
            if (Intrinsics.areEqual(string, "1")) {
                SharedPreferences languagePrefs = sharedPref;
                if (languagePrefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPref");
                    throw null;
                }
                int languagePos = languagePrefs.getInt("prefrences_selected_language", 0);
                // A saved index outside recipeDetailList throws ArrayIndexOutOfBoundsException
                // here.
                InputStream stream = getResources().openRawResource(new LanguageOptions().recipeDetailList[languagePos]);
                Intrinsics.checkNotNullExpressionValue(stream, "resources.openRawResourc\u2026eDetailList[languagePos])");
                // try-with-resources closes the stream on both paths; an IOException leaves
                // readTextFile empty.
                try (stream) {
                    // The buffer is sized from available() and filled by one read call.
                    int available = stream.available();
                    byte[] bytes = new byte[available];
                    stream.read(bytes, 0, available);
                    readTextFile = new String(bytes, Charsets.UTF_8);
                } catch (IOException e) {
                    readTextFile = "";
                }
            } else {
                InputStream openRawResource = this.getResources().openRawResource(R.raw.recipe_detail);
                Intrinsics.checkNotNullExpressionValue(openRawResource, "resources.openRawResource(R.raw.recipe_detail)");
                try (openRawResource) {
                    int available = openRawResource.available();
                    byte[] bytes = new byte[available];
                    openRawResource.read(bytes, 0, available);
                    readTextFile = new String(bytes, Charsets.UTF_8);
                } catch (IOException e) {
                    readTextFile = "";
                }
            }
            // Parses the whole JSON text into a RecipeList and keeps its list, which position
            // indexes into.
            recipeList = new Gson().fromJson(readTextFile, RecipeList.class).getList();
            SharedPreferences favoritePrefs = sharedPref;
            if (favoritePrefs == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sharedPref");
                throw null;
            }
            // Favourites are stored as a JSON array under favRecipe. With no such entry the
            // default empty string makes Gson return null, which the next check replaces with an
            // empty set.
            Object favorites = new Gson().fromJson(favoritePrefs.getString("favRecipe", ""), HashSet.class);
            if (favorites == null) {
                favorites = new HashSet<Double>();
            }

            // The unchecked cast relies on Gson filling a raw HashSet with Double numbers; for
            // example [3.0, 7.0] marks positions 3 and 7.
            favList = (HashSet<Double>) favorites;
            return inflate;
        }
        throw new IllegalStateException("Fragment " + this + " does not have any arguments.");
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The options menu is enabled on every resume, so this fragment's menu callbacks run while
        // it is in the foreground.
        setHasOptionsMenu(true);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(menuInflater, "inflater");
        // Clearing first drops any items already in the menu, so inflating main does not add
        // duplicates.
        menu.clear();
        menuInflater.inflate(R.menu.main, menu);
        Log.d(tag, "onCreateOptionsMenu called.");
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        Log.d(tag, "onOptionsItemSelected called.");

        // Only the share item is handled here; every other item returns false so other handlers
        // can take it.
        if (menuItem.getItemId() == R.id.action_share) {
            try {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                // The text is built in sections separated by blank lines: the name, the time, the
                // servings count followed by a space and the localized servings word, and then an
                // Ingredients header.
                StringBuilder buffer2 = new StringBuilder();
                buffer2.append("");
                buffer2.append("Recipe Name : ");
                List<RecipeModel> recipeModels = recipeList;
                if (recipeModels == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recipeItem");
                    throw null;
                }
                buffer2.append(recipeModels.get(position).getName());
                buffer2.append("\n\n");
                buffer2.append("Time : ");
                List<RecipeModel> recipeModels2 = recipeList;
                if (recipeModels2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recipeItem");
                    throw null;
                }
                buffer2.append(recipeModels2.get(position).getTime());
                buffer2.append("\n\n");
                buffer2.append("Servings : ");
                List<RecipeModel> recipeModels3 = recipeList;
                if (recipeModels3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recipeItem");
                    throw null;
                }
                buffer2.append(recipeModels3.get(position).getServings());
                buffer2.append(' ');
                buffer2.append(getString(R.string.servings));
                buffer2.append("\n\n");
                String stringBuffer = buffer2.toString() + "Ingredients : \n";
                List<RecipeModel> recipeModels4 = recipeList;
                if (recipeModels4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recipeItem");
                    throw null;
                }
                // Each ingredient gets its own line; for example, two ingredients A and B give
                // "Ingredients : " followed by lines A and B.
                Iterator<String> ingredientIterator = recipeModels4.get(position).getIngredients().iterator();
                while (ingredientIterator.hasNext()) {
                    stringBuffer = stringBuffer + ingredientIterator.next() + "\n";
                }
                // The leading newline leaves a blank line between the last ingredient and the
                // Preparation header.
                String stringBuffer2 = (stringBuffer + "\nPreparation : \n");
                List<RecipeModel> recipeModels5 = recipeList;
                if (recipeModels5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recipeItem");
                    throw null;
                }
                // Preparation steps are appended the same way, one step per line.
                Iterator<String> preparationIterator = recipeModels5.get(position).getPreparation().iterator();
                while (preparationIterator.hasNext()) {
                    stringBuffer2 = (stringBuffer2 + preparationIterator.next() + "\n");
                }
                // After the steps come a blank line, the app name, a blank line and a store link
                // ending with this app's package name.
                StringBuilder stringBuilder2 = new StringBuilder();
                String str = stringBuffer2 + "\n";
                stringBuilder2.append(str);
                stringBuilder2.append(getString(R.string.app_name));
                stringBuilder2.append("\n\n");
                String stringBuffer3 = (stringBuilder2.toString() + "https://play.google.com/store/apps/details?id=");
                Context context = getContext();
                String str2 = "\n\n";
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(stringBuffer3);
                // With no attached context the package part becomes the text "null", because
                // StringBuilder appends a null String as that word.
                stringBuilder.append(context != null ? context.getPackageName() : null);
                stringBuilder.append(str2);
                str = stringBuilder.toString();
                intent.putExtra(Intent.EXTRA_TEXT, str);
                // The chooser lets the user pick the app that receives the text.
                startActivity(Intent.createChooser(intent, "Choose one"));

            } catch (Exception unused) {
            }
            // Any exception raised while building or starting the share is caught above, and the
            // item is still reported as handled.
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Log.d(tag, "onPrepareOptionsMenu called.");
        // Share is shown and search hidden while this fragment supplies the menu; both ids must
        // exist in the inflated main menu, or findItem returns null.
        menu.findItem(R.id.action_share).setVisible(true);
        menu.findItem(R.id.action_search).setVisible(false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Outline clipping exists only from API 21, so older devices show the image without
        // clipping.
        if (Build.VERSION.SDK_INT >= 21) {
            ((ImageView) findCachedView(R.id.recipe_image)).setClipToOutline(true);
        }
        ((ImageView) findCachedView(R.id.recipe_image)).setImageResource(bgImages[position]);
        ((HeadingTextView) findCachedView(R.id.recipe_name)).setText(recipeList.get(position).getName());
        ((BodyTextView) findCachedView(R.id.recipe_time)).setText(recipeList.get(position).getTime());
        // Servings text is the number, a space and the localized servings word; for example, 4 and
        // the word "servings" give "4 servings".
        TextView textView = (BodyTextView) findCachedView(R.id.recipe_servings);
        StringBuilder sb = new StringBuilder();
        sb.append( recipeList.get(position).getServings());
        sb.append(' ');
        sb.append(getString(R.string.servings));

        textView.setText(sb.toString());
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.ingredient_list);
        // The ingredient adapter receives the application context, while the preparation adapter
        // below receives the activity itself.
        Context applicationContext = requireActivity().getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "requireActivity().applicationContext");
        recyclerView.setAdapter(new IngredientAdapter(applicationContext, recipeList.get(position).getIngredients()));
        RecyclerView recyclerView2 = (RecyclerView) findCachedView(R.id.preparation_list);
        Context activityContext = requireActivity();
        Intrinsics.checkNotNullExpressionValue(activityContext, "requireActivity()");
        recyclerView2.setAdapter(new PreparationAdapter(activityContext, recipeList.get(position).getPreparation()));
        // The position is widened to double because the favourites set holds Double values; an
        // Integer key would never match.
        if (favList.contains((double) position)) {
            ((AppCompatImageButton) findCachedView(R.id.fav_button)).setImageResource(R.mipmap.ic_shortcut_favorite_added);
        } else {
            ((AppCompatImageButton) findCachedView(R.id.fav_button)).setImageResource(R.mipmap.ic_shortcut_favorite_empty);
        }
        ((AppCompatImageButton) findCachedView(R.id.fav_button)).setOnClickListener(new FavoriteClickListener(this));
        ((AppCompatImageButton) findCachedView(R.id.chart_button)).setOnClickListener(new ChartButtonClickListener(this));
        ((NestedScrollView) findCachedView(R.id.scroll_all)).setOnScrollChangeListener(new ToolbarTitleScrollListener(this));
        // The banner state pairs this activity with the banner_ads_layout container.
        FragmentActivity activity = requireActivity();
        FrameLayout constraintLayout = (FrameLayout) findCachedView(R.id.banner_ads_layout);
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "banner_ads_layout");
        InlineBannerState bannerState = new InlineBannerState(activity, constraintLayout);
        FragmentActivity bannerActivity = bannerState.activity;
        // The AdView is built on the state's activity, stored back in the state and added to the
        // container in one step.
        constraintLayout.addView(bannerState.adView = new AdView(bannerActivity));
        // The listener receives the same state and runs on every global layout pass of the
        // container, after the container has a measured size.
        constraintLayout.getViewTreeObserver().addOnGlobalLayoutListener(new InlineBannerListener(bannerState));


    }

    // Finds a view in the fragment's root view, caching it by id.
    public final View findCachedView(int id) {
        // Overrides the base lookup so this class's own viewCache is used. Ids are boxed to
        // Integer keys, and only views that are found get cached.
        LinkedHashMap cache = this.viewCache;
        View view = (View) cache.get(id);
        if (view == null) {
            View root = getView();
            if (root != null) {
                view = root.findViewById(id);
                if (view != null) {
                    cache.put(id, view);
                    return view;
                }
            }
            // Reached when there is no root view yet or no view has that id; the miss is not
            // cached, so a later call looks again.
            view = null;
        }
        return view;
    }

    public RecipeDetailFragment() {
        super();
        // Log tag used by every log call in this fragment.
        tag = "RecipesDetailsFragment";
    }

    @Override
    public final void onDestroyView() {
        // super.onDestroyView already calls the overridden clearViewCache, which empties this same
        // viewCache.
        super.onDestroyView();
        viewCache.clear();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void clearViewCache() {
        // Clears this class's viewCache. The base cache is left as it is, and it stays empty
        // because findCachedView is overridden too.
        viewCache.clear();
    }
    }
