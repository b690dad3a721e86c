/*
 * Shows the recipe categories in a RecyclerView and filters them by name from the toolbar search
 * field. onViewCreated builds the CategoryAdapter with a CategoryClickHandler and a
 * CategoryFragmentScrollTask, both holding this fragment. The query listener and the collapse
 * handler then rewrite adapter.categoryList from adapter.allCategories and notify the adapter.
 * Every rewrite repeats the adapter's footer rule: seven or more rows get a trailing empty
 * CategoryModel. The fragment also sets the title, checks the home navigation item and attaches a
 * bottom banner.
 */
package app.ui

import ads.BannerAdLoader
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Html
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
import com.ralsatix.MainActivity
import com.ralsatix.model.CategoryModel
import com.delish.mobilechef.R

class CategoryFragment : BaseFragment() {
    /**
     * Also used as the log tag by CategoryClickHandler.
     */
    val TAG: String = "CategoryFragment"
    val className: String = CategoryFragment::class.java.name
    /**
     * Assigned in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var adapter: CategoryAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.main, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_all_recipe, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The search item is reported as handled here; expanding and collapsing it is dealt with
        // by the listener set in onPrepareOptionsMenu.
        if (item.itemId == R.id.action_search) {
            return true
        }
        return false
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        val actionShareItem =
            menu.findItem(R.id.action_share)
        actionShareItem.isVisible = false
        val searchItem =
            menu.findItem(R.id.action_search)
        searchItem.isVisible = false
        val searchView =
            searchItem.actionView as SearchView
        val searchTextView =
            searchView.findViewById<View>(R.id.search_src_text) as TextView
        // The body font is loaded from assets/font/<font_body>.ttf, and createFromAsset throws if
        // that file is missing.
        searchTextView.typeface = Typeface.createFromAsset(
            context?.assets,
            "font/" + context?.getString(R.string.font_body) + ".ttf"
        )
        searchView.queryHint =
            Html.fromHtml(
                "<font color = " + ContextCompat.getColor(
                    requireContext(),
                    R.color.searchview_icons_color
                ) + ">" + getString(R.string.search_by_recipe_name) + "</font>"
            )
        val searchCloseButton =
            searchView.findViewById<View>(R.id.search_close_btn) as ImageView
        searchCloseButton.setImageResource(R.mipmap.ic_action_cancel)
        searchView.setOnQueryTextListener(CategorySearchListener(searchView, this))

        searchItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                (activity as MainActivity).showCategory("", "")
                return true
            }

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                // Puts the menu icon back on the toolbar's navigation button.
                activity?.findViewById<Toolbar>(R.id.toolbar)
                    ?.setNavigationIcon(R.mipmap.ic_action_menu)
                // Collapsing restores the full list, so no filter from the last query survives
                // closing the search field; seven or more categories get the footer row again.
                adapter.categoryList.clear()
                adapter.categoryList.addAll(adapter.allCategories)
                if (adapter.categoryList.size >= 7) adapter.categoryList.add(CategoryModel())
                adapter.notifyDataSetChanged()
                return true
            }
        })
    }

    class CategorySearchListener(
        private val searchView: SearchView,
        private val fragment: CategoryFragment
    ) : SearchView.OnQueryTextListener {
        /**
         * Filtering already happens on every text change, so submit only drops focus; returning
         * false leaves the default submit action to the SearchView.
         */
        override fun onQueryTextSubmit(query: String): Boolean {
            searchView.clearFocus()
            return false
        }

        override fun onQueryTextChange(newText: String): Boolean {
            // Rebuilds the shown list from scratch with a case-insensitive substring match on the
            // name. For example, the query "ea" keeps "Breakfast" and "Seafood", and an empty
            // query keeps every category.
            fragment.adapter.categoryList.clear()
            val categories = fragment.adapter.allCategories
            for (models in categories) {
                if (models.name.contains(
                        newText,
                        ignoreCase = true
                    )
                ) {
                    fragment.adapter.categoryList.add(models)
                }
            }
            // Same footer rule as the adapter: 9 matches become 10 rows, while 3 matches stay 3
            // rows with no go-up row.
            if (fragment.adapter.categoryList.size >= 7) {
                fragment.adapter.categoryList.add(CategoryModel())
            }
            // A full refresh is needed because rows were removed and added without per-item
            // notifications.
            fragment.adapter.notifyDataSetChanged()
            return false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context = requireActivity()
        // The handler reads adapter and TAG back from this fragment when a row is clicked.
        val categoryClickListener = app.ui.CategoryClickHandler(this)
        val onGoTopClick = CategoryFragmentScrollTask(this)
        adapter = CategoryAdapter(context, categoryClickListener, onGoTopClick)
        val recipeList = requireView().findViewById<RecyclerView>(R.id.recipe_list)
        recipeList.adapter = adapter
        // categoryList was filled in the adapter's init, so rows are already present at this
        // point.
        adapter.notifyDataSetChanged()
        val scrollView: NestedScrollView =
            requireView().findViewById(R.id.nested_scroll)
        scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ -> })

        (requireActivity() as BaseActivity).setActionBarTitle(getString(R.string.app_name))
        (requireActivity() as MainActivity).getNavView().setCheckedItem(R.id.nav_home)
        // Loads a banner into bottom_ads_layout.
        BannerAdLoader(
            requireActivity(),
            requireView().findViewById(R.id.bottom_ads_layout)
        ).attachAdView()
    }

    private val viewCache = mutableMapOf<Int, View>()


    override fun clearViewCache() {
        viewCache.clear()

    }
}
