/*
 * Declares the targeting refresher, which is injected with six collaborators: two caches, the
 * survey and targeting check repositories, the stored-data repository and a task runner. Its
 * factory builds a fresh refresher from six providers on every get.
 */
package evaluation

import dagger.internal.Factory
import data.SurveyRepository
import repository.TargetingCacheRepository
import repository.TargetingCheckRepository
import runner.TaskRunner
import storage.CacheRepository
import storage.DataStoreRepository
import javax.inject.Inject
import javax.inject.Provider

/**
 * The factory's positional call must follow this parameter order; the compiler enforces that here
 * because all six types differ.
 */
class TargetingRefresher @Inject constructor(
    cacheRepository: CacheRepository,
    targetingCacheRepository: TargetingCacheRepository,
    surveyRepository: SurveyRepository,
    dataStoreRepository: DataStoreRepository,
    targetingCheckRepository: TargetingCheckRepository,
    taskRunner: TaskRunner
)

/**
 * Keeps providers rather than instances, so nothing is resolved until get runs.
 */
class TargetingRefresher_Factory(
    private val cacheRepositoryProvider: Provider<CacheRepository>,
    private val targetingCacheRepositoryProvider: Provider<TargetingCacheRepository>,
    private val surveyRepositoryProvider: Provider<SurveyRepository>,
    private val dataStoreRepositoryProvider: Provider<DataStoreRepository>,
    private val targetingCheckRepositoryProvider: Provider<TargetingCheckRepository>,
    private val taskRunnerProvider: Provider<TaskRunner>
) : Factory<TargetingRefresher> {
    /**
     * Queries all six providers in order on each call and returns a new refresher; an exception
     * from any provider propagates.
     */
    override fun get(): TargetingRefresher = TargetingRefresher(
        cacheRepositoryProvider.get(),
        targetingCacheRepositoryProvider.get(),
        surveyRepositoryProvider.get(),
        dataStoreRepositoryProvider.get(),
        targetingCheckRepositoryProvider.get(),
        taskRunnerProvider.get()
    )
}
