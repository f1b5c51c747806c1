/*
 * Declares the identity manager, which is injected with the visitor and visitor property
 * repositories, two caches, the stored-data repository, a session tracker and a logger. Its
 * factory creates a new instance from seven providers on every get.
 */
package identity

import dagger.internal.Factory
import logging.Logger
import repository.TargetingCacheRepository
import storage.CacheRepository
import storage.DataStoreRepository
import tracker.SessionTracker
import visitor.VisitorPropertyRepository
import visitor.VisitorRepository
import javax.inject.Inject
import javax.inject.Provider

/**
 * The seven parameters all have distinct types, so reordering them breaks the factory's positional
 * call at compile time rather than silently.
 */
class IdentityManager @Inject constructor(
    visitorRepository: VisitorRepository,
    cacheRepository: CacheRepository,
    targetingCacheRepository: TargetingCacheRepository,
    dataStoreRepository: DataStoreRepository,
    visitorPropertyRepository: VisitorPropertyRepository,
    sessionTracker: SessionTracker,
    logger: Logger
)

/**
 * Stores only providers, so every dependency lookup waits until get is called.
 */
class IdentityManager_Factory(
    private val visitorRepositoryProvider: Provider<VisitorRepository>,
    private val cacheRepositoryProvider: Provider<CacheRepository>,
    private val targetingCacheRepositoryProvider: Provider<TargetingCacheRepository>,
    private val dataStoreRepositoryProvider: Provider<DataStoreRepository>,
    private val visitorPropertyRepositoryProvider: Provider<VisitorPropertyRepository>,
    private val sessionTrackerProvider: Provider<SessionTracker>,
    private val loggerProvider: Provider<Logger>
) : Factory<IdentityManager> {
    /**
     * Each call resolves all seven providers in constructor order and builds a fresh manager;
     * nothing is cached, and exceptions from a provider propagate.
     */
    override fun get(): IdentityManager = IdentityManager(
        visitorRepositoryProvider.get(),
        cacheRepositoryProvider.get(),
        targetingCacheRepositoryProvider.get(),
        dataStoreRepositoryProvider.get(),
        visitorPropertyRepositoryProvider.get(),
        sessionTrackerProvider.get(),
        loggerProvider.get()
    )
}
