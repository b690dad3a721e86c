/*
 * Forwards a tapped position to the host MainActivity's showRecipe.
 */
package app.ui

import com.ralsatix.MainActivity

class RecipeClickHandler(val fragment: AllRecipesFragment) : (Int) -> Unit {
    override fun invoke(pos: Int) {
        val activity = fragment.activity as MainActivity
        activity.showRecipe(pos)
    }

}
