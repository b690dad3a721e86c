/*
 * Turns a clicked position into a category screen by reading the name and tag from the fragment's
 * unfiltered allCategories list and passing them to MainActivity.showCategory.
 */
package app.ui

import android.util.Log
import com.ralsatix.MainActivity

class CategoryClickHandler(private val fragment: CategoryFragment) : (Int) -> Unit {
    override fun invoke(position: Int) {
        Log.d(fragment.TAG, "categoryItemClicked.")

        val categoryName = fragment.adapter.allCategories[position].name
        val categoryTag = fragment.adapter.allCategories[position].tag

        (fragment.activity as MainActivity).showCategory(categoryTag, categoryName)

    }
}
