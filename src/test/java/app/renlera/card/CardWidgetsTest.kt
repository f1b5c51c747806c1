/*
 * Robolectric tests of two card widgets, each driven through its listener inside a real activity.
 * The input test clicks send on an empty field and expects the empty-input error with no
 * submitText call. It then types text and expects that text to be passed on once. The score test
 * builds a reversed ScoreWidget over five buttons labelled 4 down to 0. It taps two items and
 * expects only the first to be reported and marked selected.
 */
package app.renlera.card

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.renlera.adapter.MessageAdapter
import app.renlera.listener.ActionListener
import app.renlera.listener.InputListener
import app.renlera.model.QuestionType
import app.renlera.model.SurveyParameters
import app.renlera.sdk.R
import app.renlera.sdk.survey.model.SurveyFormat
import app.renlera.sdk.survey.model.WidgetViewButton
import com.vanniktech.emoji.EmojiManager
import com.vanniktech.emoji.google.GoogleEmojiProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CardWidgetsTest {
    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        EmojiManager.install(GoogleEmojiProvider())
        // setup() takes the activity through create, start and resume, so content set later is
        // attached to a live window.
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    @Test
    fun inputCardRefusesEmptyTextAndHandsOnTypedText() {
        val texts = mutableListOf<String>()
        val widget = InputWidget(activity)
        activity.setContentView(widget)
        widget.bind(
            SurveyParameters(QuestionType.INPUT, messageText = "Why?", color = "#222222", buttonColor = "#FFFFFF"),
            object : InputListener {
                override fun submitText(text: String) {
                    texts += text
                }
            },
            "channel", "survey", false,
        )

        widget.sendButton.performClick()
        // An empty send must set the error on inputField and leave the listener untouched.
        assertEquals(activity.getString(R.string.renlera_input_empty_error), widget.inputField.error)
        assertTrue(texts.isEmpty())

        widget.inputField.setText("Faster answers")
        // The same click now passes, handing the typed text over unchanged.
        widget.sendButton.performClick()
        assertEquals(listOf("Faster answers"), texts)
    }

    @Test
    fun reversedScoreCardReportsTheOriginalIndexOfItsFirstTapOnly() {
        val ratings = mutableListOf<Int>()
        val widget = ScoreWidget(activity)
        widget.reversed = true
        // The buttons are built from 4 down to 0, so position 0 shows the label 4.
        val adapter = MessageAdapter(
            ArrayList((4 downTo 0).map { WidgetViewButton("$it") }),
            object : ActionListener {
                override fun submitRating(rating: Int) {
                    ratings += rating
                }
            },
            widget, "#FFFFFF", "#1E63D6", SurveyFormat.CARD,
        )
        widget.adapter = adapter
        widget.scoreRecyclerView.adapter = adapter
        activity.setContentView(widget)
        // Idling the main looper lets the RecyclerView lay out its items, so getChildAt finds
        // them.
        shadowOf(Looper.getMainLooper()).idle()

        widget.scoreRecyclerView.getChildAt(0).performClick()
        // Once an item is chosen, this second tap must be ignored.
        widget.scoreRecyclerView.getChildAt(1).performClick()

        // With five reversed items, position 0 is reported as 5 − 1 − 0 = 4, the label it shows.
        assertEquals(listOf(4), ratings)
        assertTrue(adapter.dataSet[0].selected)
        assertFalse(adapter.dataSet[1].selected)
    }
}
