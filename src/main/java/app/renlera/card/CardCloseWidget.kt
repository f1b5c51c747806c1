/*
 * Inflates a close-button layout and sends a click on it to the current CloseListener's
 * finishSurvey. A click before a listener is set does nothing.
 */
package app.renlera.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.renlera.sdk.R
import app.renlera.listener.CloseListener

class CardCloseWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    var closeListener: CloseListener? = null
    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.view_renlera_card_widget_close, this, true)

        // The safe call means no click handler is attached if the layout has no view with this id.
        findViewById<ConstraintLayout>(R.id.renleraCloseSurvey)?.setOnClickListener {
            closeListener?.finishSurvey()
        }
    }

    /**
     * This has the same effect as assigning closeListener directly.
     */
    fun setData(listener: CloseListener) {
        this.closeListener = listener
    }
}
