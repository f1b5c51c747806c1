/*
 * RecyclerView adapter that binds WidgetViewButton items to bare TextViews, parsing its hex colour
 * strings each time a row is bound. ButtonsAdapter reuses it and passes its accent colour in as
 * textColor.
 */
package app.renlera.adapter

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.renlera.listener.ActionListener
import app.renlera.listener.ItemActionListener
import app.renlera.sdk.survey.model.SurveyFormat
import app.renlera.sdk.survey.model.WidgetViewButton

/**
 * Rows of answers. A row shows the item's text on its selected or unselected colour; a tap goes to
 * the widget (itemActionListener), which tells listener what was chosen.
 */
open class MessageAdapter(
    items: ArrayList<WidgetViewButton>,
    val listener: ActionListener,
    private val itemActionListener: ItemActionListener,
    private val unselectedBackgroundColor: String?,
    private val selectedBackgroundColor: String?,
    val surveyFormat: SurveyFormat,
    private val textColor: String? = null,
) : RecyclerView.Adapter<MessageAdapter.ItemViewHolder>() {

    /**
     * This is the caller's list itself, not a copy, so edits to it show only after the adapter is
     * notified.
     */
    val dataSet: ArrayList<WidgetViewButton> = items

    class ItemViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val textView = TextView(parent.context)
        textView.gravity = Gravity.CENTER
        /**
         * 40 dp in pixels, used as both minimum height and width; at density 2.0 this gives 80.
         */
        val size = (40 * parent.resources.displayMetrics.density).toInt()
        textView.minHeight = size
        textView.minWidth = size
        return ItemViewHolder(textView)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = dataSet[position]
        holder.textView.text = item.text
        (if (item.selected) selectedBackgroundColor else unselectedBackgroundColor)?.let {
            holder.textView.setBackgroundColor(Color.parseColor(it))
        }
        textColor?.let { holder.textView.setTextColor(Color.parseColor(it)) }
        // The position is read when the row is tapped, not when it is bound, so it follows later
        // moves of the row.
        holder.textView.setOnClickListener { itemActionListener.updateItem(holder.adapterPosition) }
    }

    override fun getItemCount(): Int = dataSet.size
}
