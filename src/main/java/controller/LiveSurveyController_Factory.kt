/*
 * Dagger factory for LiveSurveyController: each get() builds a new controller around the handler
 * its provider returns.
 */
package controller

import dagger.internal.Factory
import javax.inject.Provider
import session.SurveyResponseHandler

class LiveSurveyController_Factory(
    private val surveyResponseHandlerProvider: Provider<SurveyResponseHandler>,
) : Factory<LiveSurveyController> {
    override fun get(): LiveSurveyController = LiveSurveyController(surveyResponseHandlerProvider.get())
}
