/*
 * Shows a message text and a RecyclerView of buttons, and acts as the item listener for that list.
 * When a position is picked, it marks that entry of the adapter's data as selected and passes the
 * position to the adapter's listener through submitRating. Nothing happens until an adapter is
 * assigned.
 */
package app.renlera.card

import app.renlera.adapter.ButtonsAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.renlera.sdk.R
import com.vanniktech.emoji.EmojiTextView
import java.util.concurrent.atomic.AtomicBoolean
import app.renlera.listener.ItemActionListener

class CardButtonsWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), ItemActionListener {

    var messageText: EmojiTextView
    var buttonsRecycler: RecyclerView
    private var locked: AtomicBoolean
    var adapter: ButtonsAdapter? = null

    init{
        // The flag starts false, and updateItem only acts while it stays false.
        locked = AtomicBoolean(false)
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val root = inflater.inflate(R.layout.view_renlera_card_widget_buttons, this, true)
        messageText = root.findViewById(R.id.renlera_message_text)
        buttonsRecycler = root.findViewById(R.id.renlera_widget_buttons_recycler_view)
    }

    override fun updateItem(pos: Int) {
        adapter?.let {
            if (!locked.get()) {
                // pos must be in range, or this throws.
                val item = it.dataSet[pos]
                // The entry is replaced at the same index, so the list keeps its size and order;
                // no adapter notification is sent here.
                val newItem = item.copy(selected = true)
                it.dataSet[pos] = newItem
                it.listener.submitRating(pos)
            }
        }
    }
}
