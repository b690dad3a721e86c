package app.ui

import ads.BannerAdLoader
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.ralsatix.MainActivity
import com.delish.mobilechef.R

class FavouriteRecipesFragment : BaseFragment() {
    val TAG: String = "FavouriteRecipesFragment"

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clears any items already in the menu before inflating main, so the items are not added
        // twice.
        menu.clear()
        inflater.inflate(R.menu.main, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        val searchItem =
            menu.findItem(R.id.action_search)
        val shareItem =
            menu.findItem(R.id.action_share)
        searchItem.isVisible = false
        shareItem.isVisible = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_all_recipe, container, false)
    }

    override fun onDestroyView() {
        parentFragmentManager.removeOnBackStackChangedListener(reloadOnReturn)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The options menu is enabled in onResume rather than at creation.
        setHasOptionsMenu(true)
        showFavourites()
    }

    /**
     * Screens are added on top of this one, so it stays resumed under a recipe page and onResume
     * does not run again when that page is popped; a back-stack change that leaves this screen
     * resumed and on top rebuilds the list instead.
     */
    private val reloadOnReturn = FragmentManager.OnBackStackChangedListener {
        if (isResumed && parentFragmentManager.fragments.last() === this) showFavourites()
    }

    // The list and its adapter are rebuilt on every resume and on every return from a recipe
    // page, which reloads the favourites.
    private fun showFavourites() {
        val recipeList = requireView().findViewById<RecyclerView>(R.id.recipe_list)

        val context = requireActivity()
        val recipeClickListener: (Int) -> Unit = { position: Int ->
            (activity as MainActivity).showRecipe(position)
        }
        val onGoTopClick: () -> Unit = {


            (requireView().findViewById<NestedScrollView>(R.id.nested_scroll)).smoothScrollTo(
                0, requireView().findViewById<RecyclerView>(
                    R.id.recipe_list
                ).top
            )
        }
        val adapter =
            RecipeListAdapter(
                context,
                recipeClickListener,
                onGoTopClick,
                true,
                ""
            )
        recipeList.adapter = adapter
    }

    /**
     * Cleared by clearViewCache; nothing in this class adds entries.
     */
    private val viewCache = mutableMapOf<Int, View>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (requireActivity() as BaseActivity).setActionBarTitle(getString(R.string.menu_favorites))
        (requireActivity() as MainActivity).getNavView().setCheckedItem(R.id.nav_favourite)
        parentFragmentManager.addOnBackStackChangedListener(reloadOnReturn)
        BannerAdLoader(
            requireActivity(),
            requireView().findViewById(R.id.bottom_ads_layout)
        ).attachAdView()



    }


    override fun clearViewCache() {
        viewCache.clear()

    }

}
