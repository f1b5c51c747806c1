/*
 * Declares the start-up object, built from the cache, targeting cache, survey, device, data store
 * and version config repositories, the task runner, the identity manager and the session tracker.
 * Its factory builds one per get.
 */
package startup

import dagger.internal.Factory
import data.SurveyRepository
import device.DeviceRepository
import device.VersionConfigRepository
import identity.IdentityManager
import repository.TargetingCacheRepository
import runner.TaskRunner
import storage.CacheRepository
import storage.DataStoreRepository
import tracker.SessionTracker
import javax.inject.Inject
import javax.inject.Provider

class SdkInitializer @Inject constructor(
    cacheRepository: CacheRepository,
    targetingCacheRepository: TargetingCacheRepository,
    surveyRepository: SurveyRepository,
    taskRunner: TaskRunner,
    deviceRepository: DeviceRepository,
    dataStoreRepository: DataStoreRepository,
    identityManager: IdentityManager,
    versionConfigRepository: VersionConfigRepository,
    sessionTracker: SessionTracker
)

/**
 * Keeps nine unresolved providers, one per constructor parameter, until get is called.
 */
class SdkInitializer_Factory(
    private val cacheRepositoryProvider: Provider<CacheRepository>,
    private val targetingCacheRepositoryProvider: Provider<TargetingCacheRepository>,
    private val surveyRepositoryProvider: Provider<SurveyRepository>,
    private val taskRunnerProvider: Provider<TaskRunner>,
    private val deviceRepositoryProvider: Provider<DeviceRepository>,
    private val dataStoreRepositoryProvider: Provider<DataStoreRepository>,
    private val identityManagerProvider: Provider<IdentityManager>,
    private val versionConfigRepositoryProvider: Provider<VersionConfigRepository>,
    private val sessionTrackerProvider: Provider<SessionTracker>
) : Factory<SdkInitializer> {
    /**
     * Resolves all nine providers at this call and passes them positionally. Every parameter type
     * is distinct, so any mismatch with the constructor's order fails to compile.
     */
    override fun get(): SdkInitializer = SdkInitializer(
        cacheRepositoryProvider.get(),
        targetingCacheRepositoryProvider.get(),
        surveyRepositoryProvider.get(),
        taskRunnerProvider.get(),
        deviceRepositoryProvider.get(),
        dataStoreRepositoryProvider.get(),
        identityManagerProvider.get(),
        versionConfigRepositoryProvider.get(),
        sessionTrackerProvider.get()
    )
}
