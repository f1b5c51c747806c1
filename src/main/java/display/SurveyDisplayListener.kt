package display

import android.app.Activity
import app.renlera.listener.WidgetParametersListener

/**
 * What shows a survey: the card view.
 */
interface SurveyDisplayListener : WidgetParametersListener {
    fun setSurveyInfo(channelId: String, surveyId: String, previewMode: Boolean, nativeTarget: Boolean)

    fun attachActivity(activity: Activity)

    fun reloadSurveyAsync()
}
