/*
 * Rebuilds the recipe adapter's shown list on every search-text change and refreshes it.
 */
package app.ui

import androidx.appcompat.widget.SearchView
import com.ralsatix.model.RecipeModel

class SearchTextListener(private val searchView: SearchView, private val fragment: AllRecipesFragment) : SearchView.OnQueryTextListener {

    override fun onQueryTextChange(newText: String): Boolean {
        val adapter = fragment.adapter
        adapter.recipeList.clear()


        // A recipe matches if its name or any ingredient contains the text, ignoring case; the
        // continue jumps keep it from being added twice. Empty text matches every recipe.
        loop@ for (recipe in adapter.allRecipes) {
            if (recipe.name.contains(newText, true)) {
                adapter.recipeList.add(recipe)
                continue
            }
            for (ingredient in recipe.ingredients) {
                if (ingredient.contains(newText, true)) {
                    adapter.recipeList.add(recipe)
                    continue@loop
                }
            }
        }
        // Re-adds the footer placeholder under the adapter's 7-or-more rule.
        if (adapter.recipeList.size >= 7) {
            adapter.recipeList.add(RecipeModel())
        }
        adapter.notifyDataSetChanged()
        return true
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        searchView.clearFocus()
        return true
    }
}
