/*
 * Shows the recipe name as the action bar title once the detail screen has scrolled past the name
 * heading.
 */
package app.ui

import androidx.appcompat.app.ActionBar
import androidx.core.widget.NestedScrollView
import com.ralsatix.MainActivity
import com.ralsatix.utils.HeadingTextView
import com.delish.mobilechef.R
import java.util.Locale

class ToolbarTitleScrollListener(private val fragment: RecipeDetailFragment) : NestedScrollView.OnScrollChangeListener {
    override fun onScrollChange(view: NestedScrollView, x: Int, y: Int, oldX: Int, oldY: Int) {
        val top: Int = fragment.requireView().findViewById<HeadingTextView>(R.id.recipe_name).top
        val actionBar: ActionBar = (fragment.activity as MainActivity).supportActionBar!!

        // With the heading's top at 300, a scroll y of 120 leaves the title blank, and y 350 shows
        // the name in upper case.
        val text = if (top > y) {
            ""
        } else {
            // position must be a valid index into recipeList.
            fragment.recipeList[fragment.position].name.uppercase(Locale.getDefault())
        }
        actionBar.title = text
    }
}
