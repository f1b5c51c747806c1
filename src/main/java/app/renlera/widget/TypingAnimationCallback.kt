package app.renlera.widget

import android.graphics.drawable.Drawable
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat

/**
 * Restarts the typing animation each time it ends, while the widget is in typing mode.
 */
class TypingAnimationCallback(
    private val widget: MessageWidget,
    private val drawable: AnimatedVectorDrawableCompat,
) : Animatable2Compat.AnimationCallback() {
    override fun onAnimationEnd(drawable: Drawable?) {
        if (widget.typingMode.get()) {
            widget.post { this.drawable.start() }
        }
    }
}
