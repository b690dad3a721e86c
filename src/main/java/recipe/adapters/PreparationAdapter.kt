/*
 * Shows preparation steps as numbered rows, each with a heading and the step's text. The layout
 * inflater is fetched from the context once at construction. Then onCreateViewHolder inflates rows
 * and onBindViewHolder fills them by list position.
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

class PreparationAdapter(var context: Context, list: List<String>) : RecyclerView.Adapter<PreparationAdapter.PreparationHolder>() {

    lateinit var list: List<String>
    var inflater: LayoutInflater? = null

    init {
        this.list = list
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    override fun onBindViewHolder(holder: PreparationHolder, position: Int) {
        val item = list[position]
        // The heading joins the step string resource, a space and the 1-based position, so the
        // item at position 0 is labelled with number 1, position 2 with number 3.
        holder.itemView.findViewById<HeadingTextView>(R.id.prepration_head).text =
            context.getString(R.string.step) + " " + (position + 1)
        holder.itemView.findViewById<BodyTextView>(R.id.prepration_text).text = item
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreparationHolder {
        val convertView = inflater!!.inflate(R.layout.item_preparation_layout, null)
        return PreparationHolder(convertView)
    }

    class PreparationHolder(view: View) : RecyclerView.ViewHolder(view)
}
