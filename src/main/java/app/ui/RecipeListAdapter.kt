/*
 * Feeds recipe rows to a RecyclerView from a JSON recipe file bundled as a raw resource. The
 * constructor parses every recipe into allRecipes. It then fills the mutable recipeList with
 * favorites, one category or everything, and appends a blank footer entry when the list is long.
 * The search listener and the fragment's collapse handler replace recipeList contents and call
 * notifyDataSetChanged, so recipeList is the shown data and allRecipes the unchanged source. Rows
 * use view type 1 and the footer uses type 2, each with its own layout.
 */
package app.ui

import ads.LanguageOptions
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.ralsatix.model.RecipeList
import com.ralsatix.model.RecipeModel
import com.ralsatix.utils.BodyTextView
import com.ralsatix.utils.HeadingTextView
import com.delish.mobilechef.R
import com.google.gson.Gson
import java.io.IOException

class RecipeListAdapter(private val context: Context, private val clickListener: (Int) -> Unit, private val goTopClick: () -> Unit, favorites: Boolean, private val category: String?) : RecyclerView.Adapter<RecipeListAdapter.RecipeViewHolder>() {
    /**
     * Rows shown, in order; the list may end with one blank RecipeModel footer. It is public so
     * search code can rebuild it.
     */
    val recipeList = arrayListOf<RecipeModel>()
    private val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    /**
     * Drawable ids indexed by RecipeModel.index, so every recipe's index must be within this
     * array.
     */
    private val imageResources = LanguageOptions().images
    private val tag = "RacipeListAdapter"
    /**
     * Every recipe from the JSON in file order; filtering copies from it and leaves it unchanged.
     */
    val allRecipes: ArrayList<RecipeModel>
    /**
     * Favorites are stored as indices, and Gson parses untyped JSON numbers as Double, hence the
     * Double elements.
     */
    private var favoriteIds = hashSetOf<Double>()

    init {

        val prefrencesForAds = context.getSharedPreferences("prefrences_for_ads", Context.MODE_PRIVATE)

        // With multi-language support on, the saved language position (default 0) picks which raw
        // recipe file from LanguageOptions is read; otherwise R.raw.recipe_detail is used.
        val json = if (context.getString(R.string.multi_language_support) == "1") {
            val selectedLanguage = prefrencesForAds.getInt("prefrences_selected_language", 0)
            val inputStream = context.resources
                .openRawResource(LanguageOptions().recipeDetailList[selectedLanguage])
            try {
                // The whole stream is read into one buffer sized by available() and decoded as
                // UTF-8.
                val size = inputStream.available()
                val buffer = ByteArray(size)
                inputStream.read(buffer, 0, size)
                String(buffer, Charsets.UTF_8)
            } catch (e: IOException) {
                ""
            } finally {
                inputStream.close()
            }
        } else {
            val inputStream = context.resources
                .openRawResource(R.raw.recipe_detail)
            try {
                val size = inputStream.available()
                val buffer = ByteArray(size)
                inputStream.read(buffer, 0, size)
                String(buffer, Charsets.UTF_8)
            } catch (e: IOException) {
                ""
            } finally {
                inputStream.close()
            }
        }

        val isCategorySupport = context.getString(R.string.category_support) == "1"

        // The recipe list is taken from the parsed RecipeList wrapper.
        allRecipes = Gson().fromJson(json, RecipeList::class.java).list as ArrayList<RecipeModel>

        if (favorites) {
            val favorite = context.getSharedPreferences("prefrences_for_ads", Context.MODE_PRIVATE).getString("favRecipe", "")
            // A null result from Gson becomes an empty set. A recipe is kept when its position in
            // allRecipes, as a Double, is in the set, so a stored [2.0] keeps allRecipes[2].
            favoriteIds = Gson().fromJson(favorite, HashSet::class.java) as HashSet<Double>? ?: hashSetOf()
            for (i in 0 until allRecipes.size) {
                if (favoriteIds.contains(i.toDouble())) {
                    recipeList.add(allRecipes[i])
                }
            }
        } else if (isCategorySupport && !category.isNullOrEmpty()) {
            // Category filtering applies only when favorites mode is off, category support is
            // enabled and a non-empty category was passed.
            for (recipeModel in allRecipes) {
                if (recipeModel.category.contains(category)) {
                    Log.d(tag, "init. category matched index: ${recipeModel.index}, category: ${recipeModel.category}")
                    recipeList.add(recipeModel)
                }
            }
        } else {
            recipeList.addAll(allRecipes)
        }

        // Placeholder entry for the scroll-to-top footer
        if (recipeList.size >= 7) {
            // 7 or more rows get the footer, so getItemViewType then sees more than 7 items; 6
            // rows get none and all stay type 1.
            recipeList.add(RecipeModel())
        }
    }

    override fun onBindViewHolder(holder: RecipeViewHolder, position: Int) {

        // Type 1 rows bind image, name and time and route taps through RecipeClickListener with
        // this row's model; the footer only wires its go-up button to goTopClick.
        if (holder.itemViewType == 1) {
            val recipeModel = recipeList[position]
            holder.itemView.findViewById<ImageView>(R.id.play_image).setImageDrawable(context.resources.getDrawable(imageResources[recipeModel.index]))
            holder.itemView.findViewById<HeadingTextView>(R.id.recipe_name).text = recipeModel.name
            holder.itemView.findViewById<BodyTextView>(R.id.recipe_time).text = recipeModel.time
            holder.itemView.setOnClickListener(RecipeClickListener(clickListener, recipeModel))
        } else {
            holder.itemView.findViewById<ImageView>(R.id.goUpButton).setOnClickListener(ScrollToTopClickListener(goTopClick))
        }

    }

    override fun getItemCount(): Int {
        return recipeList.size
    }

    /**
     * Item ids equal positions, so an id follows the slot, not the recipe.
     */
    override fun getItemId(position: Int) = position.toLong()

    override fun getItemViewType(position: Int): Int {
        // The last item of a long list is the scroll-to-top footer
        return if (itemCount > 7 && itemCount - 1 == position) {
            2
        } else 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecipeViewHolder {
        // viewType 2 gets the footer layout; the only other value getItemViewType returns is 1.
        val view = if (viewType == 1) {
            inflater.inflate(R.layout.item_recipe_layout, null)
        } else {
            inflater.inflate(R.layout.item_recipe_bottom_layout, null)
        }
        return RecipeViewHolder(view)
    }

    class RecipeViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
