package presentation

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.renlera.model.QuestionType
import app.renlera.model.SurveyParameters
import app.renlera.sdk.R
import app.renlera.sdk.survey.model.ResponseSession
import app.renlera.sdk.survey.model.WidgetViewButton
import display.SurveyDisplay
import h0.SurveyCardView
import javax.inject.Inject
import live.LiveMessage
import repository.DeviceConfigurationRepository
import survey.SurveyManager

/**
 * Turns live messages into what a card shows, and renders it on the main thread through the
 * display.
 */
class SurveyPresenter @Inject constructor(
    private val context: Context,
    private val display: SurveyDisplay,
    private val deviceConfiguration: DeviceConfigurationRepository,
    private val surveyManager: SurveyManager,
) {
    /**
     * Shows a new survey view over the activity's content. Must run on the main thread.
     */
    fun showSurvey(activity: Activity, channelId: String, surveyId: String) {
        val view = SurveyCardView(activity)
        view.setSurveyInfo(channelId, surveyId, false, false)
        activity.findViewById<ViewGroup>(android.R.id.content).addView(view)
        view.attachActivity(activity)
    }

    fun render(message: LiveMessage, session: ResponseSession?) = render(toParameters(message, session))

    fun render(parameters: SurveyParameters) {
        Handler(Looper.getMainLooper()).post { display.listener?.renderWidget(parameters) }
    }

    /**
     * Choices become RATING buttons, scores NPS or CES by the call to action's type, an input
     * INPUT, LONG_TEXT or EMAIL, and a plain message MESSAGE. Colours come from the session's
     * settings, else dark text on white.
     */
    fun toParameters(message: LiveMessage, session: ResponseSession?): SurveyParameters {
        val type = when {
            message.choices != null -> QuestionType.RATING
            message.scores != null -> if (message.callToActionType == "ces") QuestionType.CES else QuestionType.NPS
            message.input != null -> when (message.callToActionType) {
                "email" -> QuestionType.EMAIL
                "long_text" -> QuestionType.LONG_TEXT
                else -> QuestionType.INPUT
            }
            else -> QuestionType.MESSAGE
        }
        val settings = session?.settings
        return SurveyParameters(
            type = type,
            text = message.text,
            messageText = message.text,
            color = settings?.params?.responseTextColor ?: "#222222",
            buttonColor = settings?.params?.responseBackgroundColor ?: "#FFFFFF",
            selectedColor = String.format("#%06X", 0xFFFFFF and ContextCompat.getColor(context, R.color.renlera_selected)),
            items = (message.choices ?: message.scores).orEmpty().map { WidgetViewButton(it.text) },
            imageUrl = settings?.iconUrl,
            title = settings?.title,
            subtitle = settings?.subtitle,
            position = session?.position,
        )
    }
}
