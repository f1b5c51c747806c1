/*
 * Declares the survey manager, built from the cache, task scheduler, targeting cache, survey
 * queue, survey launcher and targeting task. SurveyPresenter takes it as a dependency.
 */
package survey

import dagger.internal.Factory
import evaluation.TargetingTask
import repository.TargetingCacheRepository
import scheduling.TaskScheduler
import storage.CacheRepository
import javax.inject.Inject
import javax.inject.Provider

class SurveyManager @Inject constructor(
    cacheRepository: CacheRepository,
    taskScheduler: TaskScheduler,
    targetingCacheRepository: TargetingCacheRepository,
    surveyQueue: SurveyQueue,
    surveyLauncher: SurveyLauncher,
    targetingTask: TargetingTask
)

class SurveyManager_Factory(
    private val cacheRepositoryProvider: Provider<CacheRepository>,
    private val taskSchedulerProvider: Provider<TaskScheduler>,
    private val targetingCacheRepositoryProvider: Provider<TargetingCacheRepository>,
    private val surveyQueueProvider: Provider<SurveyQueue>,
    private val surveyLauncherProvider: Provider<SurveyLauncher>,
    private val targetingTaskProvider: Provider<TargetingTask>
) : Factory<SurveyManager> {
    /**
     * Resolves all six providers at once and passes them positionally. Every type differs, so
     * reordering the constructor without changing this call fails to compile.
     */
    override fun get(): SurveyManager = SurveyManager(
        cacheRepositoryProvider.get(),
        taskSchedulerProvider.get(),
        targetingCacheRepositoryProvider.get(),
        surveyQueueProvider.get(),
        surveyLauncherProvider.get(),
        targetingTaskProvider.get()
    )
}
