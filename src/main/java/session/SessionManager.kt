package session

import domain.LiveResponseSender
import domain.ResponseSessionRepository
import javax.inject.Inject
import javax.inject.Provider
import logging.Logger
import presentation.SurveyPresenter
import storage.CacheRepository
import storage.DataStoreRepository
import util.UniqueIdGenerator

class SessionManager @Inject constructor(
    private val sessionRepository: ResponseSessionRepository,
    private val liveSurveyRepository: LiveResponseSender,
    private val cacheRepository: CacheRepository,
    private val surveyPresenterProvider: Provider<SurveyPresenter>,
    private val uniqueIdGenerator: UniqueIdGenerator,
    private val dataStoreRepository: DataStoreRepository,
    private val logger: Logger,
)
