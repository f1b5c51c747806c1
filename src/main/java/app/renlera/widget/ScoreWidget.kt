/*
 * Shows score options in a RecyclerView and acts as their item listener. When a score is picked,
 * the list is reduced to the chosen item, marked as selected. The rating index is then sent to the
 * adapter's listener, mirrored when the list is reversed. If the survey state is finished, this
 * widget is also re-anchored to the right of a guideline in rootLayout.
 */
package app.renlera.widget

import app.renlera.adapter.MessageAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import app.renlera.sdk.R
import app.renlera.listener.ItemActionListener
import app.renlera.model.SurveyParameters

class ScoreWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), ItemActionListener {
    lateinit var recyclerView: RecyclerView

    var adapter: MessageAdapter? = null

    var reversed: Boolean = false

    var rootLayout: ConstraintLayout? = null

    var surveyState: SurveyParameters? = null

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.view_renlera_widget_score, this, true)
        recyclerView = findViewById(R.id.renlera_widget_score_recycler_view)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun updateItem(pos: Int) {
        // The widget's left constraint is cleared and its right edge is tied to the guideline.
        // This needs the widget to have an id inside rootLayout.
        if (surveyState?.finished == true) {
            rootLayout?.let { constraintLayout ->
                val set = ConstraintSet()
                set.clone(constraintLayout)
                set.clear(id, ConstraintSet.LEFT)
                set.connect(id, ConstraintSet.RIGHT, R.id.renlera_guideline, ConstraintSet.RIGHT, 0)
                set.applyTo(constraintLayout)
            }
        }

        adapter?.let {
            // pos must be in range, or this throws.
            val item = it.dataSet[pos]
            val newItem = item.copy(selected = true)
            // The index is computed before the list is cleared, because it uses the original size.
            // For example, with 5 items reversed, pos 1 becomes 3.
            val index: Int =
                if (reversed) {
                    it.dataSet.size - 1 - pos
                } else {
                    pos
                }

            // Reset all values
            it.dataSet.clear()

            // Add the selected item back
            it.dataSet.add(newItem)
            it.listener.submitRating(index)
        }
        // The whole list changed, so only a full data-set notification redraws it correctly.
        adapter?.notifyDataSetChanged()
    }
}
