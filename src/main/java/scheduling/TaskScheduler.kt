/*
 * Declares a scheduler built from a ScheduledExecutorService, the targeting and tracking tasks,
 * and the targeting cache; the factory builds a new one per get.
 */
package scheduling

import dagger.internal.Factory
import evaluation.TargetingTask
import repository.TargetingCacheRepository
import tracking.TrackingTask
import java.util.concurrent.ScheduledExecutorService
import javax.inject.Inject
import javax.inject.Provider

class TaskScheduler @Inject constructor(
    scheduledExecutorService: ScheduledExecutorService,
    targetingTask: TargetingTask,
    trackingTask: TrackingTask,
    targetingCacheRepository: TargetingCacheRepository
)

class TaskScheduler_Factory(
    private val scheduledExecutorServiceProvider: Provider<ScheduledExecutorService>,
    private val targetingTaskProvider: Provider<TargetingTask>,
    private val trackingTaskProvider: Provider<TrackingTask>,
    private val targetingCacheRepositoryProvider: Provider<TargetingCacheRepository>
) : Factory<TaskScheduler> {
    /**
     * All four providers are resolved at this call and passed positionally in constructor order,
     * so reordering the parameters needs a matching change here.
     */
    override fun get(): TaskScheduler = TaskScheduler(
        scheduledExecutorServiceProvider.get(),
        targetingTaskProvider.get(),
        trackingTaskProvider.get(),
        targetingCacheRepositoryProvider.get()
    )
}
