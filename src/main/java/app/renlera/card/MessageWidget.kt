/*
 * A card that shows a message with a next button and an arrow, inflated from its own layout. Only
 * the button gets a click handler, and it asks the externally assigned listener to refresh the
 * survey. Taps made before a listener is set do nothing.
 */
package app.renlera.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.renlera.listener.CardListener
import app.renlera.sdk.R
import com.vanniktech.emoji.EmojiTextView

internal class MessageWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    var listener: CardListener? = null
    var messageText: EmojiTextView
    var nextButton: TextView
    var nextArrow: ImageView

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.view_renlera_card_widget_message, this, true)
        messageText = findViewById(R.id.renlera_message_text)
        nextArrow = findViewById(R.id.renlera_next_arrow)
        nextButton = findViewById(R.id.renlera_next_button)

        // The arrow has no handler of its own and reacts only if the layout routes its taps
        // elsewhere.
        nextButton.setOnClickListener {
            listener?.refreshSurvey()
        }
    }
}
