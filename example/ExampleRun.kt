/*
 * Starts SurveyStubServer from stubs/surveys.json and launches ExampleHostActivity with that
 * server's URLs. It then polls the activity's content view until the visible texts inside its
 * SurveyCardView children stay unchanged for five polls, or until 15 seconds pass.
 */
package example

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import h0.SurveyCardView
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.SurveyStubServer

/**
 * Runs the example host under Robolectric against the stub server, and prints the card it shows.
 */
@RunWith(RobolectricTestRunner::class)
class ExampleRun {
    @Test
    fun run() {
        val server = SurveyStubServer(File("stubs/surveys.json"))
        server.start()
        val intent = Intent(RuntimeEnvironment.getApplication(), ExampleHostActivity::class.java)
            .putExtra("apiUrl", server.apiUrl)
            .putExtra("liveUrl", server.liveUrl)
        // setup() takes the activity through create to resume, so onCreate has already called
        // Renlera.init and startSurvey before polling begins.
        val activity = Robolectric.buildActivity(ExampleHostActivity::class.java, intent).setup().get()
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        val deadline = System.currentTimeMillis() + 15_000
        var texts = emptyList<String>()
        var settled = 0
        // Each pass sleeps 100 ms of real time so work off the main thread can progress, then runs
        // the paused main looper 500 ms ahead. settled counts equal non-empty readings in a row:
        // the same lines read five times end the loop, and an empty or changed reading resets the
        // count to 0.
        while (settled < 5 && System.currentTimeMillis() < deadline) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
            val shown = (0 until content.childCount).map { content.getChildAt(it) }
                .filterIsInstance<SurveyCardView>().flatMap { textsOf(it) }
            settled = if (shown.isNotEmpty() && shown == texts) settled + 1 else 0
            texts = shown
        }
        println("Card shown:\n" + texts.joinToString("\n") { "  $it" })
        server.shutdown()
    }

    /**
     * Walks depth first with children in order; only TextViews that are shown and whose trimmed
     * text is not blank add an entry.
     */
    private fun textsOf(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString().trim()).filter { it.isNotBlank() && view.isShown }
        is ViewGroup -> (0 until view.childCount).flatMap { textsOf(view.getChildAt(it)) }
        else -> emptyList()
    }
}
