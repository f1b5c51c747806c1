/*
 * Shows survey questions as stacked, animated cards inside a FrameLayout and sends the user's
 * answers and finish events to an injected LiveSurveyController. During construction it inflates
 * its layout, injects its dependencies and starts the controller. renderWidget turns each
 * SurveyParameters into a widget chosen by question type, and addWidgetCard wraps that widget in a
 * CardTileWidget and slides it into cardContainer, which keeps the previous card behind the new
 * one. The tile and widget callbacks this class implements move or recolor that previous card, or
 * pass answers to the controller. The finish paths tell the controller first, then post a short
 * delayed removal of the whole view from its parent.
 */
package h0

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.LayerDrawable
import android.os.Handler
import android.os.Looper
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.get

import app.renlera.sdk.R
import app.renlera.sdk.survey.model.SurveyFormat

import controller.LiveSurveyController

import display.SurveyDisplay
import display.SurveyDisplayListener

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

import app.renlera.model.QuestionType
import app.renlera.model.SurveyParameters

import app.renlera.adapter.ButtonsAdapter
import app.renlera.adapter.MessageAdapter

import animation.ColorAnimator

import di.AppComponent
import di.DaggerAppComponent

import rating.AppRatingController

import app.renlera.listener.ActionListener
import app.renlera.listener.CardActionListener
import app.renlera.listener.CardDragListener
import app.renlera.listener.CardListener
import app.renlera.listener.CloseListener
import app.renlera.listener.InputListener
import app.renlera.listener.WidgetParametersListener

import app.renlera.card.CardButtonsWidget
import app.renlera.card.CardCloseWidget
import app.renlera.card.CardTileWidget
import app.renlera.card.InputWidget
import app.renlera.card.MessageWidget
import app.renlera.card.ScoreWidget
import app.renlera.card.TileAnimatorListener

import app.renlera.util.PoweredByHelper

import java.lang.ref.WeakReference
import java.util.Locale

import javax.inject.Inject

import kotlin.math.abs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The view implements every callback interface itself, so each widget, adapter and tile it creates
 * is given this object as its listener.
 */
class SurveyCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(
    context,
    attrs,
    defStyleAttr
), SurveyDisplayListener, CardActionListener, CardListener, ActionListener, CardDragListener,
    WidgetParametersListener, InputListener, CloseListener, CardTileWidget.DismissCallback {

    /**
     * These fields are filled by injectSurveyCardView during init and are read only after that
     * call.
     */
    @Inject lateinit var liveSurveyController: LiveSurveyController
    @Inject lateinit var display: SurveyDisplay
    @Inject lateinit var appRating: AppRatingController
    /**
     * channelId and surveyId stay null until setSurveyInfo runs, and the render paths then pass
     * empty strings in their place.
     */
    private var channelId: String? = null
    private var surveyId: String? = null
    private var previewMode: Boolean = false
    /**
     * Held weakly so the view does not keep the activity alive; if it has been collected, the
     * APP_STORE case skips the rating request.
     */
    private var activityRef: WeakReference<Activity>? = null
    /**
     * addWidgetCard removes child 0 whenever more than one child exists before adding, so index 0
     * holds the older card and the last index the newest.
     */
    private val cardContainer: FrameLayout

    init {
        val layoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Attaching to this FrameLayout is what lets findViewById below find renlera_card_root.
        layoutInflater.inflate(R.layout.view_renlera_cards, this, true)

        // This lookup works only because the layout was inflated with attachToRoot set to true
        // just above.
        cardContainer = findViewById(R.id.renlera_card_root)

        (AppComponent.ComponentHolder.requireComponent() as DaggerAppComponent).injectSurveyCardView(this)
        liveSurveyController.start()
    }

    /**
     * nativeTarget is accepted but not stored. Call this before renderWidget so that the ids and
     * previewMode reach the widgets.
     */
    override fun setSurveyInfo(channelId: String, surveyId: String, previewMode: Boolean, nativeTarget: Boolean) {
        this.channelId = channelId
        this.surveyId = surveyId
        this.previewMode = previewMode
    }

    /**
     * Each branch builds a widget, styles it from the parameters and passes it to addWidgetCard.
     * APP_STORE adds no card, and unknown types do nothing.
     */
    override fun renderWidget(widgetParameters: SurveyParameters) {
        when (widgetParameters.type) {
            QuestionType.MESSAGE -> {
                val messageWidget = MessageWidget(context)
                val messageText = widgetParameters.text
                val messageTextColor = widgetParameters.color
                val buttonColor = widgetParameters.buttonColor
                val channel = channelId ?: ""
                val survey = surveyId ?: ""

                messageWidget.listener = this

                // The patterns contain no regex metacharacters, so they match literally: <a
                // href="x">Go</a> becomes <b><a href="x">Go</a></b>, which makes every link bold.
                val linkRegex = "<a ".toRegex()
                val linkRegexClose = "</a>".toRegex()
                val updatedString: String = messageText.replace(linkRegex, "<b><a ")
                val updatedStringClosing: String =
                    updatedString.replace(linkRegexClose, "</a></b>")
                messageWidget.messageText.text =
                    HtmlCompat.fromHtml(updatedStringClosing, HtmlCompat.FROM_HTML_MODE_COMPACT)
                // Without LinkMovementMethod the links from fromHtml would be drawn but would not
                // respond to taps.
                messageWidget.messageText.movementMethod = LinkMovementMethod.getInstance()

                // Color.parseColor throws IllegalArgumentException for a string it cannot parse,
                // so a bad color value stops rendering here.
                messageTextColor?.let {
                    val textColor = Color.parseColor(it)

                    messageWidget.messageText.setTextColor(textColor)
                    messageWidget.messageText.setLinkTextColor(textColor)
                }
                buttonColor?.let { messageWidget.nextButton.setTextColor(Color.parseColor(it)) }
                // The text color, not buttonColor, tints the button background, while buttonColor
                // colors the button label and the arrow.
                messageTextColor?.let {
                    messageWidget.nextButton.background.colorFilter =
                        BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                            Color.parseColor(it), BlendModeCompat.SRC_ATOP
                        )
                }
                buttonColor?.let {
                    messageWidget.nextArrow.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                        Color.parseColor(it), BlendModeCompat.SRC_ATOP
                    )
                }

                PoweredByHelper.applyPoweredBy(
                    previewMode,
                    channel,
                    survey,
                    messageWidget.context,
                    buttonColor,
                    messageWidget.findViewById(R.id.renleraPoweredBy)
                )

                addWidgetCard(messageWidget, widgetParameters)
            }

            QuestionType.RATING -> {
                val buttonsWidget = CardButtonsWidget(context)
                val channel = channelId ?: ""
                val survey = surveyId ?: ""
                val items = widgetParameters.items
                // The items are copied into a new ArrayList, so the adapter gets its own list
                // object.
                val buttonsAdapter = ButtonsAdapter(
                    items = ArrayList(items),
                    listener = this,
                    itemActionListener = buttonsWidget,
                    colorAccentString = widgetParameters.color,
                    buttonUnselectedString = widgetParameters.buttonColor,
                    buttonSelectedString = widgetParameters.selectedColor,
                    surveyFormat = SurveyFormat.CARD,
                )
                buttonsAdapter.hasStableIds()

                buttonsWidget.adapter = buttonsAdapter
                // The same adapter instance is handed both to the widget and to its RecyclerView,
                // so both refer to one item list.
                buttonsWidget.buttonsRecycler.adapter = buttonsAdapter

                val messageText = widgetParameters.messageText
                val messageTextColor = widgetParameters.color
                // The message and its color are applied only when messageText is present; a color
                // without text is ignored.
                messageText?.let {
                    buttonsWidget.messageText.text =
                        HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_COMPACT)
                    buttonsWidget.messageText.movementMethod =
                        LinkMovementMethod.getInstance()
                    messageTextColor?.let {
                        buttonsWidget.messageText.setTextColor(Color.parseColor(it))
                    }
                }

                PoweredByHelper.applyPoweredBy(
                    previewMode,
                    channel,
                    survey,
                    buttonsWidget.context,
                    widgetParameters.buttonColor,
                    buttonsWidget.findViewById(R.id.renleraPoweredBy)
                )

                addWidgetCard(buttonsWidget, widgetParameters)
            }

            // NPS and CES share ScoreWidget, but only NPS is reversed, by the check below.
            QuestionType.NPS, QuestionType.CES -> {
                val scoreWidget = ScoreWidget(context)
                val channel = channelId ?: ""
                val survey = surveyId ?: ""
                var items = widgetParameters.items
                // On screens that are not large, NPS items are shown in reverse order. reversed
                // must be set together with the reversal so the widget knows the list is flipped.
                if (!scoreWidget.resources.getBoolean(R.bool.renlera_large_screen) && widgetParameters.type === QuestionType.NPS) {
                    items = items.reversed()
                    scoreWidget.reversed = true
                }

                val messageAdapter = MessageAdapter(
                    items = ArrayList(items),
                    listener = this,
                    itemActionListener = scoreWidget,
                    unselectedBackgroundColor = widgetParameters.buttonColor,
                    selectedBackgroundColor = widgetParameters.selectedColor,
                    surveyFormat = SurveyFormat.CARD,
                )
                messageAdapter.hasStableIds()

                scoreWidget.adapter = messageAdapter
                scoreWidget.scoreRecyclerView.setAdapter(messageAdapter)

                val messageText = widgetParameters.messageText
                val messageTextColor = widgetParameters.color
                messageText?.let {
                    scoreWidget.messageText.text =
                        HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_COMPACT)
                    scoreWidget.messageText.movementMethod =
                        LinkMovementMethod.getInstance()
                    messageTextColor?.let {
                        scoreWidget.messageText.setTextColor(Color.parseColor(it))
                    }
                }

                PoweredByHelper.applyPoweredBy(
                    previewMode,
                    channel,
                    survey,
                    scoreWidget.context,
                    widgetParameters.buttonColor,
                    scoreWidget.findViewById(R.id.renleraPoweredBy)
                )

                addWidgetCard(scoreWidget, widgetParameters)
            }

            // The three text-entry types share InputWidget, which binds its own styling and
            // powered-by view from the parameters and ids.
            QuestionType.INPUT, QuestionType.LONG_TEXT, QuestionType.EMAIL -> {
                val inputWidget = InputWidget(context)
                val channel = channelId ?: ""
                val survey = surveyId ?: ""
                inputWidget.bind(widgetParameters, this, channel, survey, previewMode)
                addWidgetCard(inputWidget, widgetParameters)
            }

            // The close widget gets this view as its CloseListener.
            QuestionType.HARD_EXIT -> {
                val closeWidget = CardCloseWidget(context)
                closeWidget.setData(this)
                addWidgetCard(closeWidget, widgetParameters)
            }

            QuestionType.APP_STORE -> {
                // finishSurvey only schedules removal 100 ms later, so the rating request on the
                // next line runs while the view is still attached.
                finishSurvey()
                activityRef?.get()?.let { appRating.requestRating(it) }
            }

            else -> {
                // Do Nothing
            }
        }
    }

    override fun renderWidgets(widgetParametersList: List<SurveyParameters>) {
        // Only the final entry is rendered; last() throws NoSuchElementException on an empty list.
        renderWidget(widgetParametersList.last())
    }

    override fun attachActivity(activity: Activity) {
        // The activity is stored before display.show so that a later APP_STORE question can find
        // it.
        activityRef = WeakReference(activity)
        display.show(this)
    }

    override fun refreshSurvey() {
        liveSurveyController.refresh()
    }

    override fun finishSurvey() {
        // A plain finish reports false for revenueGenerated; finishSurveyWithResult passes the
        // caller's value instead.
        liveSurveyController.finish(false)
        scheduleDismiss()
    }

    override fun finishSurveyWithResult(revenueGenerated: Boolean) {
        liveSurveyController.finish(revenueGenerated)
        scheduleDismiss()
    }

    override fun reloadSurveyAsync() {
        // The scope is created here and not kept, so nothing cancels the reload if the view is
        // removed.
        CoroutineScope(Dispatchers.IO).launch { liveSurveyController.reload() }
    }

    override fun submitRating(rating: Int) {
        liveSurveyController.submitRating(rating)
    }

    override fun submitText(text: String) {
        liveSurveyController.submitText(text)
    }

    override fun setCardOffset(offset: Float) {
        // With fewer than two cards there is no stacked card to move. The offset is scaled by the
        // older card's collapseRatio.
        if (cardContainer.childCount > 1) {
            // Example: an offset of 40 and a collapseRatio of 0.5 place the older card's tileRoot
            // at y 20.
            val card = cardContainer[0] as CardTileWidget

            card.tileRoot
                .setY(offset * card.collapseRatio)
        }
    }

    override fun setCardCollapsed(collapsed: Boolean) {
        if (cardContainer.childCount > 1) {
            // Collapsing returns the older card to y 0. Expanding places it at |startOffset| +
            // maxY + dpOffset; for example, startOffset -30, maxY 100 and dpOffset 12 give 142.
            // startOffset is set only by animateStack, so the !! throws until that has run.
            val card = cardContainer[0] as CardTileWidget
            if (collapsed) card.tileRoot.y =
                0f
            else card.tileRoot.y =
                abs(card.startOffset!!) + (card.maxY + card.dpOffset)
        }
    }

    override fun onDismiss() {
        val handler = Handler(Looper.getMainLooper())
        // The 50 ms delay runs animateStack on the main thread after the dismissing tile's own
        // callback has returned.
        handler.postDelayed({ animateStack(this) }, 50)
    }

    /**
     * Wraps the widget in a new tile, styles and positions the tile, adds it to cardContainer and
     * animates it in. The three listener fields connect the tile's drag, card and dismiss events
     * back to this view.
     */
    private fun addWidgetCard(view: View, parameters: SurveyParameters) {
        if (cardContainer.childCount > 1) {
            cardContainer.removeViewAt(0)
        }

        val card = CardTileWidget(context)
        card.listener = this
        card.dragListener = this
        card.dismissCallback = this

        parameters.imageUrl?.let {
            // RoundedCorners(16) rounds by 16 pixels after the center crop.
            Glide.with(card)
                .load(it)
                .transform(CenterCrop(), RoundedCorners(16))
                .into(card.icon)
        }

        parameters.title?.let { card.title.text = it }
        parameters.subtitle?.let { card.subtitle.text = it }

        parameters.buttonColor?.let {
            card.container
                .setBackgroundColor(Color.parseColor(it))
            // Comparing after uppercasing with Locale.ROOT also matches "#ffffff". Layer 1 of the
            // tile background, which must be a LayerDrawable with at least two layers or the cast
            // and lookup fail, then gets a fixed tint instead.
            if (it.uppercase(Locale.ROOT) == "#FFFFFF") {
                val tileBackground =
                    card.tileRoot.background as LayerDrawable
                tileBackground.getDrawable(1).colorFilter =
                    BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                        Color.parseColor("#F3F4F9"),
                        BlendModeCompat.SRC_ATOP
                    )
            }
        }

        // The widget is added with the container's own layout params, which are then read back
        // below to set the top margin.
        card.container
            .addView(view, card.container.layoutParams)

        // Add top margin for card
        val layoutParams =
            card.container.layoutParams as MarginLayoutParams
        // The top margin keeps the widget below the tile's top bar.
        layoutParams.topMargin = card.resources
            .getDimensionPixelSize(R.dimen.renlera_card_top_bar_height)

        val cardLayoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        // On large screens the card has a fixed width and obeys parameters.position only when the
        // screen is at least twice that wide. With a 400 px card, a 1000 px screen uses the
        // position, while a 700 px screen centers the card.
        if (resources.getBoolean(R.bool.renlera_large_screen)) {
            cardLayoutParams.width = resources.getDimensionPixelSize(R.dimen.renlera_survey_limit)
            cardLayoutParams.marginStart = resources.getDimensionPixelSize(R.dimen.renlera_card_left_pos)
            cardLayoutParams.marginEnd =
                resources.getDimensionPixelSize(R.dimen.renlera_card_right_pos)
            val displayMetrics = Resources.getSystem().displayMetrics
            val screenWidth = displayMetrics.widthPixels
            if (screenWidth >= cardLayoutParams.width * 2) {
                // "center-center" and "bottom-center" center the card, "center-right" and
                // "bottom-right" pin it bottom-end, and any other value, including null, pins it
                // bottom-start.
                when (parameters.position) {
                    "center-center", "bottom-center" -> setPositionCenter(cardLayoutParams)
                    "center-right", "bottom-right" -> cardLayoutParams.gravity = Gravity.BOTTOM or Gravity.END
                    else -> setPositionLeft(cardLayoutParams)
                }
            } else {
                // Always center if screen is not big enough
                setPositionCenter(cardLayoutParams)
            }
        } else {
            // On other screens the card spans the full width and sits at the bottom.
            cardLayoutParams.gravity = Gravity.BOTTOM
        }

        cardContainer.addView(card, cardLayoutParams)

        // ANIMATE IN
        val animator = ObjectAnimator.ofFloat(
            card, "translationY", card.maxY, 0f
        )
        animator.duration = 300
        animator.addListener(TileAnimatorListener(card))
        val animatorSet = AnimatorSet()
        animatorSet.play(animator)
        animatorSet.startDelay = 100
        animatorSet.start()
    }

    private fun setPositionLeft(layoutParams: LayoutParams) {
        layoutParams.gravity = Gravity.BOTTOM or Gravity.START
    }

    private fun setPositionCenter(layoutParams: LayoutParams) {
        layoutParams.gravity = Gravity.BOTTOM or Gravity.CENTER
    }

    private fun scheduleDismiss() {
        val handler = Handler(Looper.getMainLooper())
        // Removal waits 100 ms on the main looper, so it is posted even when called from a
        // background thread.
        handler.postDelayed({
            dismissCard(
                this
            )
        }, 100)
    }

    companion object {
        /**
         * The display is dismissed first, then the view removes itself from its parent; if it has
         * no parent, only the dismiss happens.
         */
        private fun dismissCard(surveyCardView: SurveyCardView) {
            surveyCardView.display.dismiss()
            val parent = surveyCardView.parent
            if (parent != null) {
                (parent as ViewGroup).removeView(surveyCardView)
            }
        }

        /**
         * With two cards, index 0 (named topCard) is the older card and is pushed back: it moves
         * up, turns to a fixed grey and narrows to 95% width, all over 300 ms. With fewer cards an
         * empty set is started, which animates nothing.
         */
        private fun animateStack(surveyCardView: SurveyCardView) {
            val animatorSet = AnimatorSet()

            if (surveyCardView.cardContainer.childCount > 1) {
                val backCard = surveyCardView.cardContainer[1] as CardTileWidget
                val topCard = surveyCardView.cardContainer[0] as CardTileWidget
                // Example: backCard height 300 and topCard height 250 give a startOffset of 50;
                // with a dpOffset of 20 the card moves to -70. startOffset is stored for
                // setCardCollapsed to use.
                val startOffset = backCard.getDynamicHeight() - topCard.getDynamicHeight()
                topCard.startOffset = startOffset
                var offset = topCard.dpOffset + startOffset
                offset = -offset // move up

                // ANIMATE TOP CARD
                val positionAnimator = ObjectAnimator.ofFloat(
                    topCard, "translationY", 0f, offset
                )
                positionAnimator.duration = 300
                val colorAnimator =
                    ColorAnimator.createBackgroundAnimator(topCard.tileRoot, "#D6D6D6", 300)
                val scaleAnimator = ObjectAnimator.ofFloat(
                    topCard, "scaleX", 0.95f
                )
                scaleAnimator.duration = 300
                animatorSet.playTogether(
                    positionAnimator,
                    colorAnimator,
                    scaleAnimator
                )
            }

            animatorSet.start()
        }
    }
}
