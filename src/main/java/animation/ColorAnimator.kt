/*
 * Animates a color from the default background resource to a color given as a string, and tints a
 * drawable or a view background with it. animateDrawableColor builds its animator and starts it at
 * once, with a fixed 300 ms duration. createBackgroundAnimator returns an animator that has not
 * been started, using a duration the caller chooses. On every frame, the two update helpers read
 * the animator's current Int and replace the target's color filter with an SRC_ATOP filter.
 */
package animation

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import app.renlera.sdk.R

/**
 * Every animation here starts at the renlera_background_default color resource and ends at the
 * color parsed from the given string.
 */
object ColorAnimator {
  /**
   * The cast to Int holds because ArgbEvaluator produces packed ARGB ints. SRC_ATOP paints that
   * color over the drawable's opaque pixels only, so its shape is kept.
   */
  fun updateDrawableColor(drawable: Drawable, animator: ValueAnimator) {
    drawable.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
      animator.animatedValue as Int,
      BlendModeCompat.SRC_ATOP
    )
  }

  fun updateViewBackgroundColor(view: View, animator: ValueAnimator) {
    // Tints the view's current background drawable, not the view itself. A background set after
    // the animator starts receives only the frames that follow.
    view.background.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
      animator.animatedValue as Int,
      BlendModeCompat.SRC_ATOP
    )
  }

  /**
   * Color.parseColor throws IllegalArgumentException for a string it cannot parse, before any
   * animator exists.
   */
  fun animateDrawableColor(context: Context, drawable: Drawable, color: String) {
    ValueAnimator.ofObject(
      ArgbEvaluator(),
      ContextCompat.getColor(context, R.color.renlera_background_default),
      Color.parseColor(color)
    ).apply {
      addUpdateListener { updateDrawableColor(drawable, it) }
      duration = 300
      start()
    }
  }

  /**
   * The caller must call start() on the result.
   */
  fun createBackgroundAnimator(view: View, color: String, length: Long): ValueAnimator =
    ValueAnimator.ofObject(
      ArgbEvaluator(),
      ContextCompat.getColor(view.context, R.color.renlera_background_default),
      Color.parseColor(color)
    ).apply {
      addUpdateListener { updateViewBackgroundColor(view, it) }
      duration = length
    }
}
