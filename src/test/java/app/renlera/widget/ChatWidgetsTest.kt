/*
 * Robolectric tests of the chat widgets, stepping the main looper clock by hand. MessageWidget is
 * checked for HTML-stripped text, a visible title and the expanded icon width. It is then checked
 * for swapping its text for a typing indicator whose animation runs while shown and stops once
 * hidden. ScoreWidget in chat format is checked to report a mirrored index and to collapse to the
 * tapped item.
 */
package app.renlera.widget

import android.graphics.Canvas
import android.graphics.drawable.Animatable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.renlera.adapter.MessageAdapter
import app.renlera.listener.ActionListener
import app.renlera.sdk.R
import app.renlera.sdk.survey.model.SurveyFormat
import app.renlera.sdk.survey.model.WidgetViewButton
import com.vanniktech.emoji.EmojiManager
import com.vanniktech.emoji.google.GoogleEmojiProvider
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
class ChatWidgetsTest {
    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        EmojiManager.install(GoogleEmojiProvider())
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    /**
     * Advances the main looper clock by ms, running every task and frame that falls due in that
     * span.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun messageWidgetShowsItsTextWithTitleOrTheTypingIndicator() {
        val widget = MessageWidget(activity)
        activity.setContentView(widget)
        fun <T : View> find(id: Int) = widget.findViewById<T>(id)
        // Tags are stripped for display, so this shows as the plain words asserted below.
        widget.setText("Hello <b>there</b>")
        widget.setTitle("Renlera team")
        // As asserted below, passing true first shows the title and widens the icon to the
        // expanded size.
        widget.updateView(true, null, false)
        idle(100)
        assertEquals("Hello there", find<TextView>(R.id.renlera_message_text).text.toString())
        assertEquals(View.VISIBLE, find<View>(R.id.renlera_message_title).visibility)
        assertEquals(activity.resources.getDimensionPixelSize(R.dimen.renlera_icon_width_expanded), find<View>(R.id.renlera_message_icon).layoutParams.width)

        // Frames run only as the clock moves on, so the endless typing loop lets idleFor return.
        ShadowChoreographer.setPaused(true)
        // With the last flag set, the typing indicator replaces the message text.
        widget.updateView(false, null, true)
        val typing = find<ImageView>(R.id.renlera_message_typing)
        assertEquals(View.VISIBLE, typing.visibility)
        assertEquals(View.GONE, find<View>(R.id.renlera_message_text).visibility)
        // Robolectric draws nothing; a software draw moves the animation onto the UI thread.
        typing.drawable.draw(Canvas())
        // Four 400 ms steps advance the clock 1.6 s, and the animation must still be running
        // afterwards.
        repeat(4) { idle(400) }
        assertTrue((typing.drawable as Animatable).isRunning)
        // Clearing the flag must stop the animation within the next 1.6 s.
        widget.updateView(false, null, false)
        repeat(4) { idle(400) }
        assertFalse((typing.drawable as Animatable).isRunning)
    }

    @Test
    fun scoreWidgetCollapsesToTheChosenItemAndReportsItsMirroredIndex() {
        val ratings = mutableListOf<Int>()
        val widget = ScoreWidget(activity).apply { reversed = true }
        val listener = object : ActionListener { override fun submitRating(rating: Int) { ratings += rating } }
        // The buttons run from 4 down to 0, so position 1 shows the label 3.
        val adapter = MessageAdapter(ArrayList((4 downTo 0).map { WidgetViewButton("$it") }), listener, widget, "#FFFFFF", "#1E63D6", SurveyFormat.CHAT)
        widget.adapter = adapter
        widget.recyclerView.adapter = adapter
        activity.setContentView(widget)
        // Lets the recycler lay out all five items before the tap.
        idle(100)
        widget.recyclerView.getChildAt(1).performClick()
        idle(100)
        // Reversed, position 1 of five reports 5 − 1 − 1 = 3. The adapter then keeps only that
        // item, marked selected, and the recycler shows one child.
        assertEquals(listOf(3), ratings)
        assertEquals(listOf(WidgetViewButton("3", selected = true)), adapter.dataSet)
        assertEquals(1, widget.recyclerView.childCount)
    }
}
