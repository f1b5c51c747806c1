package controller

import javax.inject.Inject
import session.SurveyResponseHandler

/**
 * What the survey view asks of the live response; the handler does it.
 */
class LiveSurveyController @Inject constructor(private val surveyResponseHandler: SurveyResponseHandler) {
    fun start() = surveyResponseHandler.start()

    fun refresh() = surveyResponseHandler.refresh()

    fun finish(revenueGenerated: Boolean) = surveyResponseHandler.finish(revenueGenerated)

    fun reload() = surveyResponseHandler.start()

    fun submitRating(index: Int) = surveyResponseHandler.submitRating(index)

    fun submitText(text: String) = surveyResponseHandler.submitText(text)
}
