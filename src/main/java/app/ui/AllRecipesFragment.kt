/*
 * Shows the recipe list in a RecyclerView under a searchable toolbar. onViewCreated builds the
 * RecipeListAdapter from the fragment arguments. The options-menu callbacks set up the SearchView,
 * and both its SearchTextListener and the collapse handler rewrite the adapter's recipeList from
 * allRecipes and then refresh it. The adapter is lateinit and those callbacks read it, so the menu
 * is enabled only in onResume, after onViewCreated has assigned it.
 */
package app.ui

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import ads.BannerAdLoader
import com.ralsatix.model.RecipeModel
import com.delish.mobilechef.R

class AllRecipesFragment : BaseFragment() {

    /**
     * Display name from the "category" argument, used only for the action bar title; filtering
     * uses the separate "catTag" argument.
     */
    private var category: String? = null
    /**
     * Assigned in onViewCreated; SearchTextListener and the collapse listener read it, so reading
     * it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: RecipeListAdapter
    val TAG = "AllRecipesFragment"

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Cleared before inflating so repeated calls do not stack duplicate items from
        // R.menu.main.
        menu.clear()
        inflater.inflate(R.menu.main, menu)
        Log.d(TAG, "onCreateOptionsMenu called.")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Reports only the search item as handled; any other item returns false so it is passed on
        // for normal handling.
        return item.itemId == R.id.action_search
    }

    override fun onPause() {
        super.onPause()

    }

    override fun onResume() {
        super.onResume()
        // Enabling the menu here means its callbacks, which read the lateinit adapter, run only
        // after onViewCreated has set it.
        setHasOptionsMenu(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_all_recipe, container, false)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        Log.d(TAG, "onPrepareOptionsMenu called.")
        // Share is hidden and search shown on this screen; both items come from R.menu.main.
        menu.findItem(R.id.action_share).isVisible = false
        val itemSearch = menu.findItem(R.id.action_search)
        itemSearch.isVisible = true

        // The query field gets the body font from assets at font/<font_body>.ttf, the hint is
        // tinted with searchview_icons_color through an HTML font tag, and the close button gets
        // its own icon.
        val searchView = itemSearch.actionView as SearchView
        ((searchView.findViewById<View>(androidx.appcompat.R.id.search_src_text)) as TextView).typeface = Typeface.createFromAsset(context?.assets, "font/" + context?.getString(R.string.font_body) + ".ttf")
        searchView.queryHint = Html.fromHtml(
                "<font color = " + ContextCompat.getColor(requireContext(), R.color.searchview_icons_color) + ">" + getString(R.string.search_by_recipe_name) + "</font>"
        )
        (searchView.findViewById<View>(androidx.appcompat.R.id.search_close_btn) as ImageView).setImageResource(R.mipmap.ic_action_cancel)

        // Each change to the query text refilters the adapter through SearchTextListener.
        searchView.setOnQueryTextListener(SearchTextListener(searchView, this))

        itemSearch.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                // While search is open, the toolbar shows a back arrow as its navigation icon.
                val toolbar = activity?.findViewById<Toolbar>(R.id.toolbar)
                toolbar?.setNavigationIcon(R.mipmap.ic_action_arrow_back)

                return true // Return true to expand action view
            }

            // Collapsing restores the full list without the category filter, with the footer
            // placeholder.
            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                val toolbar = activity?.findViewById<Toolbar>(R.id.toolbar)
                // With more than one back-stack entry the back arrow stays; otherwise the menu
                // icon returns, so a count of 1 gives ic_action_menu.
                toolbar?.setNavigationIcon(if (parentFragmentManager.backStackEntryCount > 1) R.mipmap.ic_action_arrow_back else R.mipmap.ic_action_menu)
                adapter.recipeList.clear()
                adapter.recipeList.addAll(adapter.allRecipes)
                // Same footer rule as the adapter's init: 7 or more recipes get one blank
                // RecipeModel appended, so 7 recipes become 8 items with the footer at position 7.
                if (adapter.recipeList.size >= 7) adapter.recipeList.add(RecipeModel())
                adapter.notifyDataSetChanged()

                return true // Return true to collapse action view
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // catTag is the filter handed to the adapter; a null or empty value shows every recipe.
        val categoryTag = arguments?.getString("catTag")
        category = arguments?.getString("category")

        // false selects the non-favorites mode; RecipeClickHandler opens a tapped recipe, and
        // RecipeFragmentScrollTask becomes the footer's scroll-to-top action.
        adapter = RecipeListAdapter(requireActivity(), RecipeClickHandler(this), RecipeFragmentScrollTask(this), false, categoryTag)
        requireView().findViewById<RecyclerView>(R.id.recipe_list).adapter = adapter
        requireView().findViewById<NestedScrollView>(R.id.nested_scroll).setOnScrollChangeListener(ScrollListener.INSTANCE)

        // The title changes only when category support is switched on in resources and a category
        // argument was given.
        if (getString(R.string.category_support) == "1" && category != null) {
            (requireActivity() as BaseActivity).setActionBarTitle(category!!)
        }

        // Loads a banner into bottom_ads_layout, below the list.
        BannerAdLoader(
                requireActivity(), requireView().findViewById(R.id.bottom_ads_layout)
        ).attachAdView()

    }
}
