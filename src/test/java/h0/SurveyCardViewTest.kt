/*
 * Robolectric tests of SurveyCardView and the stack of card tiles it renders, with a freshly built
 * component for each test. They cover the slide-in of a new card over a greyed, scaled older one
 * and how both tiles follow a drag. They also cover the app-store step, link bolding, the
 * powered-by badge and its colour cases, the white-card tint, and card gravity on two large-screen
 * sizes.
 */
package h0

import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.graphics.drawable.LayerDrawable
import android.os.Looper
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.renlera.card.CardTileWidget
import app.renlera.card.ScoreWidget
import app.renlera.model.QuestionType
import app.renlera.model.QuestionType.MESSAGE
import app.renlera.model.SurveyParameters
import app.renlera.sdk.R
import app.renlera.sdk.Renlera
import app.renlera.sdk.survey.model.WidgetViewButton
import app.renlera.util.PoweredByHelper
import com.vanniktech.emoji.EmojiManager
import com.vanniktech.emoji.google.GoogleEmojiProvider
import di.AppComponent
import di.AppModule
import di.CacheModule
import di.DaggerAppComponent
import di.NetworkModule
import java.time.Duration
import kotlin.math.abs
import module.DataModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class SurveyCardViewTest {
    private lateinit var activity: AppCompatActivity
    private lateinit var view: SurveyCardView

    @Before
    fun setUp() {
        EmojiManager.install(GoogleEmojiProvider())
        Renlera.context = RuntimeEnvironment.getApplication()
        // A new component is built and registered for each test, so scoped instances are not
        // carried from one test to the next.
        AppComponent.ComponentHolder.component = DaggerAppComponent(
            AppModule(Renlera, "http://localhost/api/", "ws://localhost/live"), NetworkModule(), DataModule(), CacheModule(),
        )
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        view = SurveyCardView(activity)
        activity.setContentView(view)
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Every child of the card root is cast to CardTileWidget, so a child of any other type makes
     * this throw.
     */
    private fun cards() = view.findViewById<ViewGroup>(R.id.renlera_card_root).let { s -> (0 until s.childCount).map { s.getChildAt(it) as CardTileWidget } }

    /**
     * Renders one card with the given type, button colour, item count and position, passing text
     * in two slots. It then waits 500 ms for the slide-in and returns the newest tile.
     */
    private fun show(type: QuestionType = MESSAGE, buttonColor: String = "#1E63D6", items: Int = 0, position: String? = null, text: String = "Hi"): CardTileWidget {
        view.renderWidget(SurveyParameters(type, text, text, "#FFFFFF", buttonColor, "#9CC3FF", (0 until items).map { WidgetViewButton("$it") }, position = position))
        idle(500)
        return cards().last()
    }

    /**
     * Every tint checked here is read as a BlendModeColorFilter; any other filter type fails the
     * cast.
     */
    private fun filterColor(filter: Any?) = (filter as BlendModeColorFilter).color

    @Test
    fun aNewCardSlidesOverTheOlderWhichStacksGreyedAndFollowsTheDrag() {
        val older = show()
        view.renderWidget(SurveyParameters(QuestionType.RATING, messageText = "Pick", buttonColor = "#1E63D6", items = (0..2).map { WidgetViewButton("$it") }))
        val newer = cards().last()
        // A new card starts hidden and is visible after 500 ms.
        assertEquals(View.GONE, newer.visibility)
        idle(500)
        assertEquals(View.VISIBLE, newer.visibility)
        val heightDifference = newer.measuredHeight - older.measuredHeight
        // The older card moves up by dpOffset plus the height gap. For example, newer at 300 px
        // and older at 200 px gives −(dpOffset + 100). It also shrinks to 95% and its first
        // background layer is tinted grey.
        assertEquals(-(older.dpOffset + heightDifference), older.translationY, 0.01f)
        assertEquals(0.95f, older.scaleX)
        assertEquals(Color.parseColor("#D6D6D6"), filterColor((older.tileRoot.background as LayerDrawable).getDrawable(0).colorFilter))

        fun touch(action: Int, y: Float) = newer.tileRoot.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0f, y, 0))
        // Grabbed by the top bar, dragged past half and let go where it was grabbed.
        touch(MotionEvent.ACTION_DOWN, 24f)
        touch(MotionEvent.ACTION_MOVE, 24f + newer.maxY * 0.55f)
        // A downward drag of 0.55 × maxY moves the older tile by that distance times its
        // collapseRatio. With maxY 400, that is 220 × collapseRatio.
        assertEquals(newer.maxY * 0.55f * older.collapseRatio, older.tileRoot.y, 0.01f)
        touch(MotionEvent.ACTION_UP, 24f)
        // Released past half, newer snaps to maxY, and older settles at |height gap| + its own
        // maxY + dpOffset.
        assertEquals(newer.maxY, newer.tileRoot.y)
        assertEquals(abs(heightDifference) + older.maxY + older.dpOffset, older.tileRoot.y)
        touch(MotionEvent.ACTION_DOWN, 24f)
        // Dragging up by 0.75 × maxY and releasing brings both tiles back to 0.
        touch(MotionEvent.ACTION_MOVE, 24f - newer.maxY * 0.75f)
        touch(MotionEvent.ACTION_UP, 24f)
        assertEquals(0f, newer.tileRoot.y)
        assertEquals(0f, older.tileRoot.y)

        // The expected list is built first, so a third card is rendered before cards() runs. Only
        // two tiles remain, because the oldest has been dropped.
        assertEquals(listOf(newer, show()), cards())
    }

    @Test
    fun appStoreFinishesTheSurveyAndOpensTheStorePageOfTheAttachedActivity() {
        view.attachActivity(activity)
        view.renderWidget(SurveyParameters(QuestionType.APP_STORE))
        // The store intent is started within renderWidget, with a market URI for the attached
        // activity's package.
        assertEquals("market://details?id=${activity.packageName}", shadowOf(activity).nextStartedActivity.dataString)
        idle(100)
        // After 100 ms the view has removed itself from its parent.
        assertNull(view.parent)
    }

    @Test
    fun aDarkMessageCardBoldsOnlyItsLinkAndItsBadgeTakesWhiteContentAndOpensTheRenleraPage() {
        // Sets the channel and survey ids that the badge link uses below.
        view.setSurveyInfo("channel-1", "survey-1", false, false)
        val card = show(buttonColor = "#1E63D6", text = "<p>Read <a href=\"https://example.org\">our terms</a> first.</p>")
        val message = card.findViewById<TextView>(R.id.renlera_message_text).text as Spanned
        // Exactly one StyleSpan exists, and it covers the link text alone.
        val bold = message.getSpans(0, message.length, StyleSpan::class.java).single()
        assertEquals("our terms", message.substring(message.getSpanStart(bold), message.getSpanEnd(bold)))
        val badge = card.findViewById<View>(R.id.renleraPoweredBy)
        assertEquals(View.VISIBLE, badge.visibility)
        // On the dark #1E63D6 button colour, the badge logo is tinted white.
        assertEquals(Color.WHITE, filterColor(badge.findViewById<ImageView>(R.id.renleraPoweredByLogo).colorFilter))
        badge.performClick()
        // The badge opens the powered-by URL formatted with the channel and survey ids.
        assertEquals(activity.getString(R.string.renlera_powered_by_url, "channel-1", "survey-1"), shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun whiteCardTintUncolouredMessageNoActivityAndBadgeColourBranches() {
        val tile = show(buttonColor = "#ffffff").tileRoot.background as LayerDrawable
        // A white button colour tints the tile's second background layer #F3F4F9.
        assertEquals(Color.parseColor("#F3F4F9"), filterColor(tile.getDrawable(1).colorFilter))
        // Parameters without any colours still render the message as plain text.
        view.renderWidget(SurveyParameters(MESSAGE, "Plain"))
        assertEquals("Plain", cards().last().findViewById<TextView>(R.id.renlera_message_text).text.toString())

        view.renderWidget(SurveyParameters(QuestionType.APP_STORE))
        // No activity was attached in this test, so the app-store step starts nothing.
        assertNull(shadowOf(activity).nextStartedActivity)

        // Inflates a standalone badge and applies PoweredByHelper with the given preview flag and
        // colour.
        fun badge(preview: Boolean, color: String) = LayoutInflater.from(activity).inflate(R.layout.view_renlera_powered_by, null)
            .also { PoweredByHelper.applyPoweredBy(preview, "c", "s", activity, color, it) }
        fun text(color: String) = badge(false, color).findViewById<TextView>(R.id.renleraPoweredByText).currentTextColor
        // A preview badge is hidden whatever its colour.
        assertEquals(View.GONE, badge(true, "#333333").visibility)
        val clear = activity.getColor(R.color.renlera_powered_by_clear_content)
        // Only the dark, opaque short form #333 gives white text. White, the eight-digit #80000000
        // and the name red all get the clear content colour.
        assertEquals(clear, text("#FFFFFF"))
        assertEquals(Color.WHITE, text("#333"))
        assertEquals(clear, text("#80000000"))
        assertEquals(clear, text("red"))
    }

    @Test
    @Config(qualifiers = "sw600dp-w1280dp-h800dp")
    fun onALargeScreenCardsTakeTheirPositionAndNpsKeepsItsOrder() {
        // On this wide screen each position string maps to a gravity: bottom-right to BOTTOM|END,
        // center-center to BOTTOM|CENTER, and no position to BOTTOM|START.
        fun gravity(position: String?) = (show(position = position).layoutParams as FrameLayout.LayoutParams).gravity
        assertEquals(Gravity.BOTTOM or Gravity.END, gravity("bottom-right"))
        assertEquals(Gravity.BOTTOM or Gravity.CENTER, gravity("center-center"))
        assertEquals(Gravity.BOTTOM or Gravity.START, gravity(null))
        // An NPS card of 11 items keeps ascending order, so its first button shows 0.
        val nps = show(QuestionType.NPS, items = 11).container.getChildAt(0) as ScoreWidget
        assertEquals("0", (nps.scoreRecyclerView.getChildAt(0) as TextView).text)
    }

    @Test
    @Config(qualifiers = "sw600dp-w700dp-h900dp")
    fun aLargeScreenTooNarrowForSidesCentresTheCard() {
        // At 700 dp wide, the bottom-right position falls back to a centred card.
        assertEquals(Gravity.BOTTOM or Gravity.CENTER, (show(position = "bottom-right").layoutParams as FrameLayout.LayoutParams).gravity)
    }
}
