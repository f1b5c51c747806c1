/*
 * Shows or hides the powered-by badge and styles it to contrast with a button colour given as hex.
 * The colour is normalised and its perceived brightness is computed. A light colour selects the
 * clear background with dark-tinted content, and a dark one tints the logo, text and background
 * white. Whenever the badge is shown, tapping it opens a URL built from the channel and survey
 * ids.
 */
package app.renlera.util

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import app.renlera.sdk.R

internal object PoweredByHelper {

    /**
     * Strips only a single leading '#'. A '#' anywhere else is left in place and later fails the
     * hex check.
     */
    private fun normalizeHex(hex: String): String {
        var normalized = hex
        if (normalized.indexOf("#") == 0) {
            normalized = normalized.substring(1)
        }
        return normalized
    }

    fun applyPoweredBy(
        hidePoweredBy: Boolean,
        channelId: String,
        surveyId: String,
        context: Context,
        colorHex: String?,
        view: View
    ) {
        // Hiding returns before any styling or click handling is set up.
        if (hidePoweredBy) {
            view.visibility = View.GONE
            return
        }
        // With a null colour, styling is skipped but the badge is still shown and made clickable
        // below.
        colorHex?.let {
            var normalizedHex = normalizeHex(it)
            // Expand shorthand hex ("abc" -> "aabbcc")
            if (normalizedHex.length == 3) {
                normalizedHex =
                    normalizedHex.map { c -> "$c$c" }.joinToString("")
            }
            // Any length other than 3 or 6, such as 8 digits with alpha, or non-hex characters,
            // such as a colour name, fall back to white, which takes the light branch.
            if (normalizedHex.length != 6 || normalizedHex.toIntOrNull(16) == null) {
                normalizedHex = normalizeHex("#FFFFFF") // Fallback
            }
            // Safe after the checks above, because the string now has exactly six characters that
            // parsed as hex.
            val r = normalizedHex.substring(0, 2).toInt(16)
            val g = normalizedHex.substring(2, 4).toInt(16)
            val b = normalizedHex.substring(4, 6).toInt(16)
            // Weighted brightness on a 0–255 scale. For example, "#333" expands to "333333", so r,
            // g and b are each 51 and the brightness is 51, which takes the white branch. White
            // gives 255, which takes the clear branch.
            val yiqBrightness = (r * 0.299) + (g * 0.587) + (b * 0.114)

            // Light backgrounds get the clear style, dark ones white content
            if (yiqBrightness > 186) {
                view.setBackgroundResource(R.drawable.renlera_widget_powered_by_clear_background)
                val colorClear = ContextCompat.getColor(context, R.color.renlera_powered_by_clear_content)
                val colorClearFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    colorClear, BlendModeCompat.SRC_ATOP
                )
                view.findViewById<ImageView>(R.id.renleraPoweredByLogo).colorFilter =
                    colorClearFilter
                view.findViewById<TextView>(R.id.renleraPoweredByText).setTextColor(colorClear)
            } else {
                val colorWhite = Color.parseColor("#FFFFFF")
                val colorWhiteFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    colorWhite, BlendModeCompat.SRC_ATOP
                )
                view.findViewById<ImageView>(R.id.renleraPoweredByLogo).colorFilter =
                    colorWhiteFilter
                view.findViewById<TextView>(R.id.renleraPoweredByText).setTextColor(colorWhite)
                // Only the dark branch tints the existing background. The light branch replaces it
                // with a drawable instead.
                view.background.colorFilter = colorWhiteFilter
            }
        }
        // Visible and clickable but not focusable, so the badge responds to touch without taking
        // keyboard focus.
        view.visibility = View.VISIBLE
        view.isClickable = true
        view.isFocusable = false
        view.isFocusableInTouchMode = false
        view.setOnClickListener {
            // The string resource is formatted with the channel and survey ids, in that order, and
            // opened with a view intent.
            val poweredByUrl = context.getString(R.string.renlera_powered_by_url, channelId, surveyId)
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW, Uri.parse(poweredByUrl)
                )
            )
        }
    }
}
