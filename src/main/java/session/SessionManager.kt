package session

import android.app.Activity
import android.os.Handler
import android.os.Looper
import domain.LiveResponseSender
import domain.ResponseSessionRepository
import javax.inject.Inject
import javax.inject.Provider
import kotlin.concurrent.thread
import logging.Logger
import presentation.SurveyPresenter
import storage.CacheRepository
import storage.DataStoreRepository
import util.UniqueIdGenerator

/**
 * Starts a survey: opens its response session, keeps it in the cache, then shows the survey view.
 */
class SessionManager @Inject constructor(
    private val sessionRepository: ResponseSessionRepository,
    private val liveSurveyRepository: LiveResponseSender,
    private val cacheRepository: CacheRepository,
    private val surveyPresenterProvider: Provider<SurveyPresenter>,
    private val uniqueIdGenerator: UniqueIdGenerator,
    private val dataStoreRepository: DataStoreRepository,
    private val logger: Logger,
) {
    /**
     * The session is fetched off the main thread; the view is shown on it.
     */
    fun startSurvey(activity: Activity, surveyId: String) {
        thread {
            val session = sessionRepository.fetchResponseSession(surveyId)
            if (session == null) {
                logger.log("SessionManager", "No response session for survey $surveyId")
                return@thread
            }
            cacheRepository.setSession(session)
            val channelId = cacheRepository.getChannelId().orEmpty()
            Handler(Looper.getMainLooper()).post {
                surveyPresenterProvider.get().showSurvey(activity, channelId, surveyId)
            }
        }
    }
}
