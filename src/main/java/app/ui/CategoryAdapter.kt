/*
 * Feeds a RecyclerView with recipe categories plus an optional trailing go-up row. The init block
 * builds allCategories from the recipe_category string array. It pairs each name with its index
 * and the matching LanguageOptions tag, then copies the result into categoryList. categoryList is
 * the list actually shown, and CategoryFragment rewrites it when filtering.
 */
package app.ui

import ads.LanguageOptions
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.ralsatix.model.CategoryModel
import com.ralsatix.utils.HeadingTextView
import com.delish.mobilechef.R

internal class CategoryAdapter(
    private val context: Context,
    private val clickListener: (Int) -> Unit,
    private val onGoTopClick: () -> Unit
) : RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {
    var categoryList = ArrayList<CategoryModel>()
    /**
     * Unfiltered and in array order, so each model's index equals its position here; clicks are
     * resolved against this list, not categoryList.
     */
    var allCategories = ArrayList<CategoryModel>()
    val iconResIds = LanguageOptions().categoryIcons
    private val inflater: LayoutInflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    internal class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view)

    init {

        val categoryTags = LanguageOptions().categoryTags
        val categoryNames = context.resources.getStringArray(R.array.recipe_category)
        for (i in categoryNames.indices) {
            allCategories.add(CategoryModel(categoryNames[i], i,categoryTags.get(i)))
        }

        categoryList.addAll(allCategories)//set categories locally

        /**
         * The footer is added only for seven or more entries: 7 names give 8 rows, the last being
         * an empty CategoryModel.
         */
        if (categoryList.size >= 7)
            categoryList.add(CategoryModel())//add extra view in last for go up
    }

    override fun getItemViewType(position: Int): Int {
        // Type 2 is the footer, so with 8 rows position 7 gets it. Footers are only appended to
        // lists of seven or more, so a list of seven or fewer rows has none.
        if (itemCount > 7 && itemCount - 1 == position)
            return 2
        return 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {

        if ( viewType == 1) {
            val view: View = inflater.inflate(R.layout.item_category_layout, null)
            return CategoryViewHolder(view)
        } else {
            val view: View = inflater.inflate(R.layout.item_recipe_bottom_layout, null)
            return CategoryViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {

        if (holder.getItemViewType() == 1) {
            val categoryModel = categoryList[position]
            // The icon is chosen by the model's index, not the row position, so it stays matched
            // to its category after filtering.
            holder.itemView.findViewById<ImageView>(R.id.play_image).setImageDrawable(context.resources.getDrawable(iconResIds[categoryModel.index]))


            holder.itemView.findViewById<HeadingTextView>(R.id.recipe_name)
                .setText(categoryModel.name)
            holder.itemView.setOnClickListener(CategoryClickListener(clickListener, categoryModel))
        } else {
            // Footer rows have no category model; only the go-up button is wired.
            holder.itemView.findViewById<ImageView>(R.id.goUpButton)
                .setOnClickListener(GoTopClickListener(onGoTopClick))
        }
    }

    override fun getItemCount(): Int {
        return categoryList!!.size
    }

    override fun getItemId(id: Int): Long {
        return id.toLong()
    }


}
