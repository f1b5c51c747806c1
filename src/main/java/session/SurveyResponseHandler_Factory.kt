/*
 * Builds a new handler per get with the sender and cache resolved now. The presenter provider
 * stays unresolved and is read through the handler's lazy property on first render.
 */
package session

import dagger.internal.Factory
import domain.LiveResponseSender
import javax.inject.Provider
import presentation.SurveyPresenter
import storage.CacheRepository

class SurveyResponseHandler_Factory(
    private val liveSurveyRepositoryProvider: Provider<LiveResponseSender>,
    private val cacheRepositoryProvider: Provider<CacheRepository>,
    private val surveyPresenterProvider: Provider<SurveyPresenter>,
) : Factory<SurveyResponseHandler> {
    override fun get(): SurveyResponseHandler =
        SurveyResponseHandler(liveSurveyRepositoryProvider.get(), cacheRepositoryProvider.get(), surveyPresenterProvider)
}
