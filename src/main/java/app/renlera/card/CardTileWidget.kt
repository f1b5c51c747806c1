/*
 * Holds a draggable card tile with an icon, title, subtitle and close button, and starts hidden.
 * Touches on the tile root move it vertically between 0 and maxY, reporting each position to the
 * drag listener. On release it snaps to one end and reports the collapsed state. maxY is first
 * estimated from dimension resources and replaced by the measured height after the first layout.
 */
package app.renlera.card

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import app.renlera.sdk.R
import app.renlera.listener.CardActionListener
import app.renlera.listener.CardDragListener

@SuppressLint("ClickableViewAccessibility")
@Suppress("TooManyFunctions")
class CardTileWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    val container: FrameLayout
    val tileRoot: ConstraintLayout
    var icon: ImageView
    var title: AppCompatTextView
    var subtitle: AppCompatTextView
    var listener: CardActionListener? = null
    var dragListener: CardDragListener? = null
    /**
     * Furthest downward slide of the tile root: card height minus top bar height. For example,
     * with a 300 px card and a 60 px bar, maxY is 240.
     */
    var maxY = (resources.getDimensionPixelSize(R.dimen.renlera_card_height) -
        resources.getDimensionPixelSize(R.dimen.renlera_card_top_bar_height)).toFloat()
    val dpOffset = (8 * resources.displayMetrics.density)
    /**
     * With a 300 px card, a 60 px bar and density 2, this is (240 + 16) / 240, about 1.067.
     */
    val collapseRatio = (resources.getDimensionPixelSize(R.dimen.renlera_card_height) -
        resources.getDimensionPixelSize(R.dimen.renlera_card_top_bar_height) + dpOffset) / (
        resources.getDimensionPixelSize(R.dimen.renlera_card_height) - resources.getDimensionPixelSize(R.dimen.renlera_card_top_bar_height)
        ).toFloat()

    fun getDynamicHeight() = measuredHeight.toFloat()

    private var touchStartY = 0f

    var dismissCallback: DismissCallback? = null

    var startOffset: Float? = 0f

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.view_renlera_tile_card, this, true)
        container = this.findViewById(R.id.card_tile_widget_container)
        tileRoot = this.findViewById(R.id.renlera_card_tile_root)
        icon = this.findViewById(R.id.renlera_message_icon)
        title = this.findViewById(R.id.renlera_message_title)
        subtitle = this.findViewById(R.id.renlera_message_subtitle)

        val close = this.findViewById<ImageView>(R.id.renlera_close)
        if (close != null) {
            // Closing reports a result of false to the action listener. If the layout has no close
            // view, no handler is set.
            close.setOnClickListener {
                listener?.finishSurveyWithResult(false)
            }
        }

        // The tile starts GONE, and nothing in this class makes it visible again.
        hide()

        // Returning true consumes every event, so the MOVE and UP events of a drag keep arriving
        // here.
        tileRoot.setOnTouchListener { view, event ->
            val y = event.y
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    touchStartY = y
                }
                MotionEvent.ACTION_UP -> {
                    // Snap to the collapsed or the expanded position
                    val offset = view.y + y - touchStartY
                    // A release that ends exactly at 0 or at maxY neither snaps nor calls the drag
                    // listener. With maxY 240, an offset of 150 is above 120, so the view snaps to
                    // 240 with setCardCollapsed(false). An offset of 80 snaps to 0 with
                    // setCardCollapsed(true).
                    if (offset != maxY && offset != 0f) {
                        if (offset > maxY / 2) {
                            dragListener?.setCardCollapsed(false)
                            view.y = maxY
                        } else {
                            dragListener?.setCardCollapsed(true)
                            view.y = 0f
                        }
                    }
                }
                MotionEvent.ACTION_MOVE -> {
                    // The position is clamped to 0..maxY. For example, y 200 plus a 60 px finger
                    // move gives 260, which is held at 240.
                    var newPos = view.y + y - touchStartY
                    if (newPos < 0) {
                        view.y = 0f
                    } else if (newPos > maxY) {
                        view.y = maxY
                    } else {
                        view.y = newPos
                    }

                    dragListener?.setCardOffset(view.y)
                }
            }
            true
        }

        // If a layout already exists, maxY is taken from the measured height now. Otherwise a
        // listener waits for the first layout and removes itself, so maxY is recomputed only once.
        if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
            maxY = (measuredHeight - resources.getDimensionPixelSize(R.dimen.renlera_card_top_bar_height)).toFloat()
        } else {
            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int,
                ) {
                    view.removeOnLayoutChangeListener(this)

                    maxY = (view.measuredHeight - resources.getDimensionPixelSize(R.dimen.renlera_card_top_bar_height)).toFloat()
                }
            })
        }
    }

    fun hide() {
        visibility = GONE
    }

    interface DismissCallback {
        fun onDismiss()
    }

}
