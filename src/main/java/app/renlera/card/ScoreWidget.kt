/*
 * A rating card whose options are listed in a RecyclerView through an externally supplied
 * MessageAdapter. As the item listener, it receives the tapped position, marks that item selected,
 * and reports a rating to the adapter's listener. It then redraws the whole list. The adapter and
 * the reversed flag are set from outside.
 */
package app.renlera.card

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.renlera.adapter.MessageAdapter
import app.renlera.listener.ItemActionListener
import app.renlera.sdk.R
import com.vanniktech.emoji.EmojiTextView
import java.util.concurrent.atomic.AtomicBoolean

internal class ScoreWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), ItemActionListener {
    var messageText: EmojiTextView
    var scoreRecyclerView: RecyclerView
    var adapter: MessageAdapter? = null
    /**
     * Set on the first tap and not cleared anywhere in this class, so later taps on the same
     * widget return early.
     */
    var updating: AtomicBoolean = AtomicBoolean(false)
    var reversed: Boolean = false

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.view_renlera_card_widget_score, this, true)
        messageText = findViewById(R.id.renlera_message_text)
        scoreRecyclerView = findViewById(R.id.renlera_widget_score_recycler_view)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun updateItem(position: Int) {
        if (updating.get()) return
        updating.set(true)
        adapter?.let { renleraMessageAdapter ->
            val current = renleraMessageAdapter.dataSet[position]
            // The displayed position is marked selected even when reversed, because only the
            // reported rating is mapped.
            renleraMessageAdapter.dataSet[position] = current.copy(selected = true)
            renleraMessageAdapter.listener.submitRating(
                if (reversed) renleraMessageAdapter.dataSet.size - 1 - position else position
            )
        }
        // Redraws every item so the new selection shows.
        adapter?.notifyDataSetChanged()
    }
}
