/*
 * Builds a new SessionManager on each get. Six dependencies are resolved immediately, while the
 * presenter's provider is passed through unresolved.
 */
package session

import dagger.internal.Factory
import domain.LiveResponseSender
import domain.ResponseSessionRepository
import javax.inject.Provider
import logging.Logger
import presentation.SurveyPresenter
import storage.CacheRepository
import storage.DataStoreRepository
import util.UniqueIdGenerator

class SessionManager_Factory(
    private val sessionRepositoryProvider: Provider<ResponseSessionRepository>,
    private val liveSurveyRepositoryProvider: Provider<LiveResponseSender>,
    private val cacheRepositoryProvider: Provider<CacheRepository>,
    private val surveyPresenterProvider: Provider<SurveyPresenter>,
    private val uniqueIdGeneratorProvider: Provider<UniqueIdGenerator>,
    private val dataStoreRepositoryProvider: Provider<DataStoreRepository>,
    private val loggerProvider: Provider<Logger>,
) : Factory<SessionManager> {
    /**
     * The presenter is taken later, inside the main-thread post of startSurvey. So no presenter is
     * created until a session has been fetched, and a null session never creates one.
     */
    override fun get(): SessionManager = SessionManager(
        sessionRepositoryProvider.get(),
        liveSurveyRepositoryProvider.get(),
        cacheRepositoryProvider.get(),
        surveyPresenterProvider,
        uniqueIdGeneratorProvider.get(),
        dataStoreRepositoryProvider.get(),
        loggerProvider.get(),
    )
}
