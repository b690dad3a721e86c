/*
 * Shows a list of strings as rows where each row is either a sub heading or an ingredient line,
 * both drawn from one row layout. The layout inflater is fetched from the context once at
 * construction. Then onCreateViewHolder inflates rows and onBindViewHolder picks which text view
 * to fill by the item's "$" prefix.
 */
package recipe.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralsatix.utils.BodyTextView
import com.ralsatix.utils.HeadingTextView
import com.delish.mobilechef.R

class IngredientAdapter(context: Context, list: List<String>) : RecyclerView.Adapter<IngredientAdapter.IngredientHolder>() {
    lateinit var list: List<String>
    var inflater: LayoutInflater? = null

    init {
        this.list = list
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    override fun onBindViewHolder(holder: IngredientHolder, position: Int) {
        val item = list[position]
        // Entries starting with "$" are sub headings, the rest are plain ingredient lines
        if (item.startsWith("$")) {

            // The leading "$" is dropped before display, so "$Sauce" shows as "Sauce".
            holder.itemView.findViewById<HeadingTextView>(R.id.ingredient_sub_head).text = if (item.startsWith("$")) item.substring(1) else item
            // Rows are recycled, so each branch sets the visibility of both text views; otherwise
            // a row reused from another kind of item would still show its old view.
            holder.itemView.findViewById<HeadingTextView>(R.id.ingredient_sub_head).visibility = View.VISIBLE
            holder.itemView.findViewById<BodyTextView>(R.id.ingredient_time).visibility = View.GONE

        } else {

            holder.itemView.findViewById<BodyTextView>(R.id.ingredient_time).text = item
            holder.itemView.findViewById<BodyTextView>(R.id.ingredient_time).visibility = View.VISIBLE
            holder.itemView.findViewById<HeadingTextView>(R.id.ingredient_sub_head).visibility = View.GONE
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IngredientHolder {
        val convertView = inflater!!.inflate(R.layout.item_ingredient_layout, null)
        return IngredientHolder(convertView)
    }

    class IngredientHolder(view: View) : RecyclerView.ViewHolder(view)
}
