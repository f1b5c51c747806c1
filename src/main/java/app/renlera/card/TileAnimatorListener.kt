package app.renlera.card

import android.animation.Animator
import android.view.View

/**
 * Shows the card when its slide-in starts, and calls its dismissCallback when the slide-in ends,
 * which stacks the older card.
 */
class TileAnimatorListener(private val card: CardTileWidget) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        card.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {
        card.dismissCallback?.onDismiss()
    }

    override fun onAnimationCancel(animation: Animator) = Unit

    override fun onAnimationRepeat(animation: Animator) = Unit
}
