/*
 * Builds the real DaggerAppComponent from its four modules, registers it in ComponentHolder, and
 * checks that both injection targets receive their dependencies. A SurveyCardView must render a
 * message card and hold the component's SurveyDisplay. A shown SurveyDialogFragment must have all
 * three fields filled, with that same SurveyDisplay instance.
 */
package di

import android.os.Looper
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.renlera.card.CardTileWidget
import app.renlera.card.MessageWidget
import app.renlera.model.QuestionType
import app.renlera.model.SurveyParameters
import app.renlera.sdk.R
import app.renlera.sdk.Renlera
import com.vanniktech.emoji.EmojiManager
import com.vanniktech.emoji.google.GoogleEmojiProvider
import h0.SurveyCardView
import module.DataModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ui.SurveyDialogFragment

@RunWith(RobolectricTestRunner::class)
class DaggerAppComponentTest {
    @Test
    fun graphInjectsTheCardViewAndTheDialogFragment() {
        EmojiManager.install(GoogleEmojiProvider())
        Renlera.context = RuntimeEnvironment.getApplication()
        val component = DaggerAppComponent(
            AppModule(Renlera, "http://localhost/api/", "ws://localhost/live"), NetworkModule(), DataModule(), CacheModule(),
        )
        // SurveyDialogFragment.onCreate reads the component from here, so it must be set before
        // the fragment is shown.
        AppComponent.ComponentHolder.component = component
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

        val view = SurveyCardView(activity)
        activity.setContentView(view)
        view.renderWidget(SurveyParameters(QuestionType.MESSAGE, text = "Hello <b>there</b>", color = "#222222", buttonColor = "#FFFFFF"))
        // Lets rendering posted to the main looper finish before the card is inspected.
        shadowOf(Looper.getMainLooper()).idle()

        // The card root's first child is the CardTileWidget, whose container holds the
        // MessageWidget with its HTML tags stripped.
        val card = view.findViewById<ViewGroup>(R.id.renlera_card_root).getChildAt(0) as CardTileWidget
        assertEquals("Hello there", (card.container.getChildAt(0) as MessageWidget).messageText.text.toString())
        // assertSame shows the provider hands out one shared SurveyDisplay, the same one the view
        // received.
        assertSame(component.surveyDisplayProvider.get(), view.display)

        val dialog = SurveyDialogFragment()
        dialog.show(activity.supportFragmentManager, "survey")
        // show() commits its transaction asynchronously; idling runs it, creating the fragment and
        // injecting its fields.
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(dialog.liveSurveyController)
        assertNotNull(dialog.appRating)
        assertSame(component.surveyDisplayProvider.get(), dialog.display)
    }
}
