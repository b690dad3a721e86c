/*
 * Opens the host MainActivity's chart dialog on click; the fragment must be attached to a
 * MainActivity.
 */
package app.ui

import android.view.View
import com.ralsatix.MainActivity

class ChartButtonClickListener(private val fragment: RecipeDetailFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val activity = fragment.activity as MainActivity
        activity.showChartDialog()
    }
}
