/*
 * Runs the SDK's card survey UI end to end under Robolectric against a local SurveyStubServer, in
 * a bare AppCompatActivity. Each test calls startSurvey first, then taps cards and reads back what
 * the server recorded. Answers travel to the server on other threads while UI updates are posted
 * to the main looper, so every check goes through waitFor. newestCard reads the card on top of the
 * stack, which lets a test wait until the survey moves to the next card.
 */
package session

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.renlera.card.CardButtonsWidget
import app.renlera.card.CardCloseWidget
import app.renlera.card.CardTileWidget
import app.renlera.card.InputWidget
import app.renlera.card.ScoreWidget
import app.renlera.sdk.R
import app.renlera.sdk.Renlera
import h0.SurveyCardView
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.SurveyStubServer

@RunWith(RobolectricTestRunner::class)
class LiveCardSurveyTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets a fresh server with empty
     * logs, and tearDown shuts it down.
     */
    private val server = SurveyStubServer(File("stubs/surveys.json")).apply { start() }

    @After
    fun tearDown() = server.shutdown()

    /**
     * Polls up to 200 times, sleeping 20 ms of real time and then advancing the main looper by 100
     * ms. It returns the first non-null result and fails after about 4 s of real time. Boolean
     * conditions are written as true.takeIf { … }.
     */
    private fun <T : Any> waitFor(what: () -> T?): T {
        repeat(200) {
            what()?.let { return it }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        throw AssertionError("timed out")
    }

    /**
     * The top card is the stack's last child. It gives null while no card is shown or while the
     * top card holds a different widget type, so waitFor keeps polling until a card of type T is
     * on top.
     */
    private inline fun <reified T : View> newestCard(view: SurveyCardView): T? {
        val stack = view.findViewById<ViewGroup>(R.id.renlera_card_root)
        val card = stack.getChildAt(stack.childCount - 1) as? CardTileWidget ?: return null
        return card.container.getChildAt(0) as? T
    }

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    private fun startSurvey(surveyId: String): SurveyCardView {
        // Points the SDK at this server's HTTP and WebSocket URLs before any survey starts.
        Renlera.init(activity, "channel-1", server.apiUrl, server.liveUrl)
        Renlera.startSurvey(activity, surveyId)
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        // The survey view is added as a direct child of the activity's content view.
        return waitFor { (0 until content.childCount).map(content::getChildAt).filterIsInstance<SurveyCardView>().firstOrNull() }
    }

    @Test
    fun aCardSurveyIsAnsweredLiveAgainstTheStub() {
        val view = startSurvey("nps-survey")

        val score = waitFor { newestCard<ScoreWidget>(view) }
        assertEquals("How likely are you to recommend us to a friend?", score.messageText.text.toString().trim())
        val nine = waitFor {
            (0 until score.scoreRecyclerView.childCount).map(score.scoreRecyclerView::getChildAt)
                .firstOrNull { (it as TextView).text == "9" }
        }
        // The first row shows "10", so the scores run from high to low. That is why "9" is found
        // by its text and not by its position.
        assertEquals("10", (score.scoreRecyclerView.getChildAt(0) as TextView).text)
        nine.performClick()
        // singleOrNull only succeeds once exactly one answer has been recorded.
        waitFor { server.answers.singleOrNull() }.let {
            assertEquals("nps-score", it.questionId)
            assertEquals("nps-9", it.actionId)
        }

        val input = waitFor { newestCard<InputWidget>(view) }
        input.inputField.setText("More colours")
        input.sendButton.performClick()
        waitFor { server.answers.getOrNull(1) }.let {
            assertEquals("nps-better", it.questionId)
            assertEquals("nps-better-text", it.actionId)
            assertEquals("More colours", it.value)
        }

        val close = waitFor { newestCard<CardCloseWidget>(view) }
        close.findViewById<View>(R.id.renleraCloseSurvey).performClick()
        waitFor { server.quits.singleOrNull() }
        // The survey has ended only when the view has also been detached from its parent.
        waitFor { true.takeIf { view.parent == null } }
    }

    @Test
    fun theTilesCloseQuitsTheResponseAndTakesTheViewAway() {
        val view = startSurvey("nps-survey")
        waitFor { newestCard<ScoreWidget>(view) }
        // This close button is the tile's own, not the close card's, so it quits while the score
        // question is still open.
        view.findViewById<View>(R.id.renlera_close).performClick()
        waitFor { server.quits.singleOrNull() }
        waitFor { true.takeIf { view.parent == null } }
        assertNull(view.display.listener)
    }

    @Test
    fun theButtonsCardMarksEachTapAndTheEmailCardHandsOnlyAnAddressOnce() {
        val view = startSurvey("onboarding")
        val buttons = waitFor { newestCard<CardButtonsWidget>(view) }
        waitFor { buttons.buttonsRecycler.getChildAt(1) }.performClick()
        assertEquals("role-pm", waitFor { server.answers.singleOrNull() }.actionId)
        val email = waitFor { newestCard<InputWidget>(view) }
        // This tap comes after the answer was sent, so it only changes the selection. The line
        // below shows both taps marked, and the last assertion shows that only one button answer
        // was recorded.
        buttons.buttonsRecycler.getChildAt(2).performClick()
        assertEquals(listOf(false, true, true), buttons.adapter!!.dataSet.map { it.selected })

        email.inputField.setText("me at example.com")
        email.sendButton.performClick()
        // An address without "@" is rejected on the device: the field shows the error and nothing
        // is sent.
        assertEquals(activity.getString(R.string.renlera_input_email_error), email.inputField.error)
        email.inputField.setText("me@example.com")
        // The keyboard's Done action submits the field the same way the send button does.
        email.inputField.onEditorAction(EditorInfo.IME_ACTION_DONE)
        waitFor { newestCard<CardCloseWidget>(view) }
        assertEquals(listOf("role-pm" to "Product manager", "onboarding-email-address" to "me@example.com"), server.answers.map { it.actionId to it.value })
    }
}
