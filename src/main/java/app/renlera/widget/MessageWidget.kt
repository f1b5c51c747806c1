/*
 * Shows one chat-style message that has an icon, an optional title and subtitle, and HTML text.
 * The widget can also show an animated typing indicator in place of the message. Callers set the
 * texts, then call updateView to load the icon and choose between typing mode and message mode.
 * typingMode records the last mode chosen.
 */
package app.renlera.widget

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import androidx.core.text.HtmlCompat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import app.renlera.sdk.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.vanniktech.emoji.EmojiTextView
import java.util.concurrent.atomic.AtomicBoolean

class MessageWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var messageText: EmojiTextView
    private var titleView: AppCompatTextView
    private var subtitleView: AppCompatTextView
    private var titleGroup: Group
    private var defaultGroup: Group
    private var iconView: ImageView
    private var typingView: ImageView
    /**
     * Holds the typing argument of the most recent updateView call; it is false before any call.
     */
    var typingMode: AtomicBoolean = AtomicBoolean(false)

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val root = inflater.inflate(R.layout.view_renlera_widget_message, this, true)
        messageText = root.findViewById(R.id.renlera_message_text)
        titleView = root.findViewById(R.id.renlera_message_title)
        subtitleView = root.findViewById(R.id.renlera_message_subtitle)
        titleGroup = root.findViewById(R.id.renlera_message_title_group)
        defaultGroup = root.findViewById(R.id.renlera_message_default_group)
        iconView = root.findViewById(R.id.renlera_message_icon)
        typingView = root.findViewById(R.id.renlera_message_typing)
    }

    fun setTitle(title: String) {
        this.titleView.text = title
    }

    fun setSubtitle(subtitle: String) {
        this.subtitleView.text = subtitle
    }

    /**
     * The text is parsed as HTML in compact mode. The link movement method makes links in it
     * respond to taps.
     */
    fun setText(text: String) {
        messageText.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT)
        messageText.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * The icon is reloaded through Glide on every call, center-cropped and given 25 px rounded
     * corners.
     */
    fun updateView(showTitle: Boolean, url: String?, typing: Boolean) {
        Glide.with(this)
            .load(url)
            .transform(CenterCrop(), RoundedCorners(25))
            .into(iconView)
        typingMode.set(typing)
        if (typing) {
            defaultGroup.visibility = GONE
            titleGroup.visibility = GONE
            typingView.visibility = VISIBLE

            // Each typing call builds and starts a new drawable and registers a new callback on
            // it. The drawable is null-checked because creation can fail.
            val drawable = AnimatedVectorDrawableCompat.create(this.context, R.drawable.renlera_typing_anim)
            drawable?.let {
                typingView.setImageDrawable(drawable)
            }
            drawable?.start()
            drawable?.registerAnimationCallback(TypingAnimationCallback(this, drawable))
        } else {
            typingView.visibility = GONE
            defaultGroup.visibility = VISIBLE
            titleGroup.visibility = VISIBLE
            if (showTitle) {
                // The existing params are changed in place and then assigned back, so the view
                // requests a new layout with the expanded width and height.
                iconView.layoutParams.apply {
                    width = resources.getDimensionPixelSize(R.dimen.renlera_icon_width_expanded)
                    height = resources.getDimensionPixelSize(R.dimen.renlera_icon_width_expanded)
                }.also {
                    iconView.layoutParams = it
                }
                // This caps the text at 240 dp, for example 720 px at density 3.
                messageText.maxWidth = (240 * resources.displayMetrics.density).toInt()

                // The constraints move the text to the root's start edge, 10 dp below the icon.
                // Neither this change nor the larger icon is undone by a later call with showTitle
                // false.
                val constraintLayout = findViewById<ConstraintLayout>(R.id.renlera_message_layout_root)

                val set = ConstraintSet()
                set.clone(constraintLayout)
                set.connect(R.id.renlera_message_text, ConstraintSet.START, R.id.renlera_message_layout_root, ConstraintSet.START, 0)
                set.connect(R.id.renlera_message_text, ConstraintSet.TOP, R.id.renlera_message_icon, ConstraintSet.BOTTOM, (10 * resources.displayMetrics.density).toInt())
                set.applyTo(constraintLayout)
            } else {
                // The title group was just made visible above; this hides it again when no title
                // is wanted.
                titleGroup.visibility = GONE
            }
        }
    }
}
