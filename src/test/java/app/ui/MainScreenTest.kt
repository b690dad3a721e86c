/*
 * Drives the recipe app's main activity under Robolectric and checks the toolbar title and icon,
 * the checked drawer item, list rows, images, favourites, sharing, search and the fragment back
 * stack. The helpers at the top do the shared work. Start builds the activity, top takes the
 * visible screen, lay forces a layout so RecyclerView rows exist, and text flattens a row into its
 * visible strings. Click and nav idle the main looper after acting, so fragment transactions
 * finish before the next assertion. Expected recipe data is read from the raw recipe_detail JSON
 * with Gson.
 */
package app.ui

import android.content.Intent
import android.content.Intent.*
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec.*
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.delish.mobilechef.R
import com.google.gson.Gson
import com.ralsatix.MainActivity
import com.ralsatix.model.RecipeList
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    /**
     * Advances Robolectric's main looper clock by ms and runs every task that falls due in that
     * span.
     */
    private fun idle(ms: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    /**
     * setup() takes the activity through create, start and resume; the extra idle lets the first
     * fragment attach before tests inspect it.
     */
    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }
    /**
     * The visible screen is taken to be the last BaseFragment in the manager's list; requireView
     * throws if that fragment has no view yet.
     */
    private fun top(a: MainActivity) = a.supportFragmentManager.fragments.last { it is BaseFragment }.requireView()
    /**
     * Robolectric does not lay views out by itself, and RecyclerView creates rows only after
     * measure and layout. So this forces exactly 320 wide, and a height that is exact when h is
     * positive and unbounded when h is 0.
     */
    private fun lay(v: View, h: Int = 0) { v.measure(makeMeasureSpec(320, EXACTLY), makeMeasureSpec(h, if (h > 0) EXACTLY else UNSPECIFIED)); v.layout(0, 0, 320, v.measuredHeight) }
    /**
     * Lays the screen out at 320 by 400 before reading, so the result is the children the
     * RecyclerView created for that viewport.
     */
    private fun rows(a: MainActivity, id: Int = R.id.recipe_list): List<View> { lay(top(a), 400); return top(a).findViewById<RecyclerView>(id).children.toList() }
    /**
     * Hidden views give an empty string, a TextView gives its text, and a ViewGroup joins its
     * children's non-empty texts with '|'. A row with a name and a time reads "Lentil Soup|45
     * min".
     */
    private fun text(v: View): String = if (v.visibility != View.VISIBLE) "" else if (v is TextView) v.text.toString()
        else (v as? ViewGroup)?.children?.map(::text)?.filter { it.isNotEmpty() }?.joinToString("|") ?: ""
    private fun res(v: View?) = shadowOf((v as ImageView).drawable).createdFromResId
    private fun title(a: MainActivity) = a.supportActionBar!!.title.toString()
    private fun click(v: View) { v.performClick(); idle() }
    /**
     * Taps category row cat, then row row of the list that opens; open(a, 3, 1) reaches Spaghetti
     * with Tomato Sauce.
     */
    private fun open(a: MainActivity, cat: Int, row: Int) { click(rows(a)[cat]); click(rows(a)[row]) }
    private fun nav(a: MainActivity, id: Int) { a.getNavView().menu.performIdentifierAction(id, 0); idle() }
    /**
     * The navigation button has no id, so the first ImageButton child of the Toolbar is clicked.
     */
    private fun navIcon(a: MainActivity) = a.findViewById<Toolbar>(R.id.toolbar).let { t -> click(t.children.first { it is ImageButton }) }
    private fun icon(a: MainActivity) = shadowOf(a.findViewById<Toolbar>(R.id.toolbar).navigationIcon).createdFromResId
    private fun checked(a: MainActivity) = a.getNavView().checkedItem!!.itemId
    private fun names(a: MainActivity) = rows(a).map { text(it).substringBefore('|') }
    private fun recipe(i: Int) = Gson().fromJson(getApplication().resources.openRawResource(R.raw.recipe_detail).reader().readText(), RecipeList::class.java).list[i]
    private fun prefs() = getApplication().getSharedPreferences("prefrences_for_ads", 0)
    /**
     * Asserts the next started activity is a chooser and returns the EXTRA_TEXT of the intent
     * wrapped inside it; the !! fail the test if either is missing.
     */
    private fun sent() = shadowOf(getApplication()).nextStartedActivity.also { assertEquals(ACTION_CHOOSER, it.action) }
        .getParcelableExtra<Intent>(EXTRA_INTENT)!!.getStringExtra(EXTRA_TEXT)!!
    private fun searchItem(a: MainActivity) = a.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_search)
    private fun query(a: MainActivity, q: String) = (searchItem(a).actionView as SearchView).setQuery(q, false).also { idle() }
    private val all = (0..9).map { recipe(it).name }

    @Test fun home() {
        val a = start()
        assertEquals("Mobile Chef", title(a))
        assertEquals(R.id.nav_home, checked(a))
        assertEquals(R.mipmap.ic_action_menu, icon(a))
        val r = rows(a)
        assertEquals(a.resources.getStringArray(R.array.recipe_category).toList() + "Go to top", r.map(::text))
        assertEquals(listOf(R.drawable.category_breakfast, R.drawable.category_soup, R.drawable.category_salad, R.drawable.category_main,
            R.drawable.category_dessert, R.drawable.category_drink, R.drawable.category_snack), r.take(7).map { res(it.findViewById(R.id.play_image)) })
        val scroll = top(a).findViewById<NestedScrollView>(R.id.nested_scroll)
        scroll.scrollTo(0, 150)
        assertEquals(150, scroll.scrollY)
        // The go-up button scrolls smoothly, so a second of clock time passes and computeScroll
        // applies the finished position before scrollY is read.
        click(r[7].findViewById(R.id.goUpButton)); idle(1000); scroll.computeScroll()
        assertEquals(0, scroll.scrollY)
    }

    @Test fun category() {
        val a = start()
        click(rows(a)[3])
        assertEquals("Main dishes", title(a))
        assertEquals(R.mipmap.ic_action_arrow_back, icon(a))
        val r = rows(a)
        assertEquals(listOf("Lentil Soup|45 min", "Spaghetti with Tomato Sauce|30 min", "Chicken Stir-Fry|25 min"), r.map(::text))
        assertEquals(R.drawable.recipe_spaghetti, res(r[1].findViewById(R.id.play_image)))
    }

    @Test fun search() {
        val a = start()
        click(rows(a)[1])
        assertFalse(a.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_share).isVisible)
        assertTrue(searchItem(a).isVisible)
        assertTrue(searchItem(a).expandActionView())
        query(a, "tomato")
        assertEquals(listOf("Tomato Soup", "Greek Salad", "Spaghetti with Tomato Sauce", "Guacamole"), names(a))
        // Run twice so that clearing a search keeps restoring all ten recipes plus the footer, and
        // keeps the back icon, after the first time too.
        repeat(2) {
            searchItem(a).collapseActionView(); idle()
            assertEquals(all + "Go to top", names(a))
            assertEquals(R.mipmap.ic_action_arrow_back, icon(a))
            searchItem(a).expandActionView(); idle()
        }
    }

    @Test fun recipePage() {
        val a = start()
        open(a, 3, 1)
        val v = top(a)
        val sp = recipe(5)
        assertEquals(R.drawable.recipe_spaghetti, res(v.findViewById(R.id.recipe_image)))
        assertEquals(listOf(sp.name, "30 min", "4 servings"), listOf(R.id.recipe_name, R.id.recipe_time, R.id.recipe_servings).map { text(v.findViewById(it)) })
        val ing = rows(a, R.id.ingredient_list)
        // A leading '$' in the ingredient data is dropped for display; the next check expects the
        // sub-heading view on rows 0 and 4 only.
        assertEquals(sp.ingredients.map { it.removePrefix("$") }, ing.map(::text))
        assertEquals(listOf(true, false, false, false, true, false), ing.map { it.findViewById<View>(R.id.ingredient_sub_head).visibility == View.VISIBLE })
        assertEquals(sp.preparation.mapIndexed { i, s -> "Step ${i + 1}|$s" }, rows(a, R.id.preparation_list).map(::text))
        // Unscrolled, the title is a single space. After a 200-high layout and a scroll to 250 it
        // is the upper-case recipe name, and scrolling back to 0 leaves it empty.
        assertEquals(" ", title(a))
        lay(v, 200)
        v.scrollTo(0, 250)
        assertEquals("SPAGHETTI WITH TOMATO SAUCE", title(a))
        v.scrollTo(0, 0)
        assertEquals("", title(a))
    }

    @Test fun favourite() {
        val a = start()
        open(a, 3, 1)
        click(top(a).findViewById(R.id.fav_button))
        assertEquals(R.mipmap.ic_shortcut_favorite_added, res(top(a).findViewById(R.id.fav_button)))
        nav(a, R.id.nav_favourite)
        assertEquals("Favorites", title(a))
        assertEquals(R.id.nav_favourite, checked(a))
        assertEquals(listOf("Spaghetti with Tomato Sauce|30 min"), rows(a).map(::text))
        // A second activity sees the favourite saved by the first; removing it there and going
        // back leaves the favourites list empty.
        val b = start()
        nav(b, R.id.nav_favourite)
        click(rows(b)[0])
        assertEquals("Spaghetti with Tomato Sauce", text(top(b).findViewById(R.id.recipe_name)))
        click(top(b).findViewById(R.id.fav_button))
        assertEquals(R.mipmap.ic_shortcut_favorite_empty, res(top(b).findViewById(R.id.fav_button)))
        b.onBackPressed(); idle()
        assertEquals("Favorites", title(b))
        assertEquals(0, rows(b).size)
    }

    @Test fun share() {
        val a = start()
        open(a, 3, 1)
        assertTrue(shadowOf(a).clickMenuItem(R.id.action_share))
        val t = sent()
        val link = "https://play.google.com/store/apps/details?id=com.delish.mobilechef"
        (listOf("Spaghetti with Tomato Sauce", "30 min", "4 servings", "Mobile Chef", link) + recipe(5).ingredients + recipe(5).preparation)
            .forEach { assertTrue(it, t.contains(it)) }
        nav(a, R.id.nav_share)
        assertTrue(sent().contains(link))
    }

    /**
     * The chart is a DialogFragment tagged "Chart"; clicking its dialog_view dismisses it and
     * removes the fragment.
     */
    private fun chartCloses(a: MainActivity) {
        val f = a.supportFragmentManager.findFragmentByTag("Chart") as androidx.fragment.app.DialogFragment
        assertTrue(f.dialog!!.isShowing)
        click(f.dialog!!.findViewById(R.id.dialog_view))
        assertNull(a.supportFragmentManager.findFragmentByTag("Chart"))
    }

    @Test fun chart() {
        val a = start()
        nav(a, R.id.nav_chart)
        chartCloses(a)
        open(a, 3, 1)
        click(top(a).findViewById(R.id.chart_button))
        chartCloses(a)
    }

    @Test fun back() {
        // favRecipe holds a JSON array of numbers, so "[0.0]" makes recipe 0, Pancakes, the only
        // favourite.
        prefs().edit().putString("favRecipe", "[0.0]").commit()
        val a = start()
        open(a, 3, 1)
        a.onBackPressed(); idle()
        assertEquals("Main dishes", title(a))
        assertEquals(R.id.nav_home, checked(a))
        assertEquals(R.mipmap.ic_action_arrow_back, icon(a))
        // Back from the recipe returns to the three-row category list. The icon then goes home,
        // which has seven categories plus the footer, eight rows.
        assertEquals(3, rows(a).size)
        navIcon(a)
        assertEquals("Mobile Chef", title(a))
        assertEquals(R.mipmap.ic_action_menu, icon(a))
        assertEquals(8, rows(a).size)
        nav(a, R.id.nav_favourite)
        click(rows(a)[0])
        navIcon(a)
        assertEquals("Favorites", title(a))
        assertEquals(R.id.nav_favourite, checked(a))
        assertEquals(listOf("Pancakes"), names(a))
    }

    @Test fun categoryFilterByTag() {
        // Builds the adapter directly with empty click handlers; "dessert" matches two recipes
        // while "Desserts" matches none.
        fun list(tag: String) = RecipeListAdapter(getApplication(), {}, {}, false, tag)
        assertEquals(listOf("Pancakes", "Apple Crumble"), list("dessert").recipeList.map { it.name })
        assertEquals(listOf("Pancakes", "Banana Smoothie"), list("breakfast").recipeList.map { it.name })
        assertEquals(0, list("Desserts").itemCount)
        val l = list("")
        // An empty tag keeps all ten recipes plus the footer, eleven items; position 9 has view
        // type 1 and the footer at 10 has type 2.
        assertEquals(11, l.itemCount)
        assertEquals(listOf(1, 2), listOf(9, 10).map(l::getItemViewType))
    }

    @Test fun searchByIngredientKeepsFooter() {
        val a = start()
        click(rows(a)[0])
        searchItem(a).expandActionView()
        query(a, "g ")
        // "g " with its trailing space matches nine recipes and the footer row stays last;
        // upper-case "PEPPER" still finds Chicken Stir-Fry.
        assertEquals(all.take(9) + "Go to top", names(a))
        assertNotNull(rows(a)[9].findViewById(R.id.goUpButton))
        query(a, "PEPPER")
        assertEquals(listOf("Chicken Stir-Fry"), names(a))
    }

    @Test fun favouritesStoredAsNumbers() {
        // The list shows favourites in recipe order, not stored order. With [9.0,2.0], Tomato Soup
        // (2) comes before Guacamole (9), so unfavouriting row 1 leaves [2.0]. Adding Pancakes
        // then appends 0.0, and the check compares as a set so order is ignored.
        prefs().edit().putString("favRecipe", "[9.0,2.0]").commit()
        val a = start()
        nav(a, R.id.nav_favourite)
        assertEquals(listOf("Tomato Soup", "Guacamole"), names(a))
        click(rows(a)[1])
        click(top(a).findViewById(R.id.fav_button))
        assertEquals("[2.0]", prefs().getString("favRecipe", null))
        nav(a, R.id.nav_home)
        open(a, 0, 0)
        click(top(a).findViewById(R.id.fav_button))
        assertEquals(setOf(0.0, 2.0), Gson().fromJson(prefs().getString("favRecipe", null), Set::class.java))
    }

    @Test fun backStackKeepsHome() {
        val a = start()
        val fm = a.supportFragmentManager
        fun stack() = (0 until fm.backStackEntryCount).map { fm.getBackStackEntryAt(it).name }
        val home = CategoryFragment().className
        open(a, 3, 1)
        assertEquals(listOf(home, "AllRecipesFragment", "RecipesDetailsFragment"), stack())
        // Home from any depth pops back to the single home entry, and selecting it again adds
        // nothing; favourites replaces the category and detail entries.
        nav(a, R.id.nav_home)
        assertEquals(listOf(home), stack())
        nav(a, R.id.nav_home)
        assertEquals(listOf(home), stack())
        open(a, 3, 1)
        nav(a, R.id.nav_favourite)
        assertEquals(listOf(home, "FavouriteRecipesFragment"), stack())
    }
}
