package session

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.SurveyStubServer

@RunWith(RobolectricTestRunner::class)
class LiveCardSurveyTest {
    private val server = SurveyStubServer(File("stubs/surveys.json")).apply { start() }

    @After
    fun tearDown() = server.shutdown()

    private fun <T : Any> waitFor(what: () -> T?): T {
        repeat(200) {
            what()?.let { return it }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        throw AssertionError("timed out")
    }

    private inline fun <reified T : View> newestCard(view: SurveyCardView): T? {
        val stack = view.findViewById<ViewGroup>(R.id.renlera_card_root)
        val card = stack.getChildAt(stack.childCount - 1) as? CardTileWidget ?: return null
        return card.container.getChildAt(0) as? T
    }

    @Test
    fun aCardSurveyIsAnsweredLiveAgainstTheStub() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        Renlera.init(activity, "channel-1", server.apiUrl, server.liveUrl)
        Renlera.startSurvey(activity, "nps-survey")
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        val view = waitFor { (0 until content.childCount).map(content::getChildAt).filterIsInstance<SurveyCardView>().firstOrNull() }

        val score = waitFor { newestCard<ScoreWidget>(view) }
        assertEquals("How likely are you to recommend us to a friend?", score.messageText.text.toString().trim())
        val nine = waitFor {
            (0 until score.scoreRecyclerView.childCount).map(score.scoreRecyclerView::getChildAt)
                .firstOrNull { (it as TextView).text == "9" }
        }
        nine.performClick()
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
        waitFor { view.parent == null }
    }
}
