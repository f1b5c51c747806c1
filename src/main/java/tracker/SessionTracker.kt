/*
 * Declares SessionTracker, built from a survey manager, cache and data-store repositories and a
 * Clock, together with its Dagger factory. The factory holds one Provider per dependency. On every
 * get() it pulls a value from each provider and passes them, in constructor order, to a new
 * tracker.
 */
package tracker

import dagger.internal.Factory
import org.threeten.bp.Clock
import storage.CacheRepository
import storage.DataStoreRepository
import survey.SurveyManager
import javax.inject.Inject
import javax.inject.Provider

class SessionTracker @Inject constructor(
    surveyManager: SurveyManager,
    cacheRepository: CacheRepository,
    dataStoreRepository: DataStoreRepository,
    clock: Clock
)

class SessionTracker_Factory(
    private val surveyManagerProvider: Provider<SurveyManager>,
    private val cacheRepositoryProvider: Provider<CacheRepository>,
    private val dataStoreRepositoryProvider: Provider<DataStoreRepository>,
    private val clockProvider: Provider<Clock>
) : Factory<SessionTracker> {
    override fun get(): SessionTracker = SessionTracker(
        surveyManagerProvider.get(),
        cacheRepositoryProvider.get(),
        dataStoreRepositoryProvider.get(),
        clockProvider.get()
    )
}
