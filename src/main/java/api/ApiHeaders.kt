/*
 * Declares an injectable ApiHeaders built from the cache and data-store repositories, and the
 * Dagger factory that makes one per get().
 */
package api

import dagger.internal.Factory
import storage.CacheRepository
import storage.DataStoreRepository
import javax.inject.Inject
import javax.inject.Provider

class ApiHeaders @Inject constructor(
    cacheRepository: CacheRepository,
    dataStoreRepository: DataStoreRepository
)

class ApiHeaders_Factory(
    private val cacheRepositoryProvider: Provider<CacheRepository>,
    private val dataStoreRepositoryProvider: Provider<DataStoreRepository>
) : Factory<ApiHeaders> {
    /**
     * Both providers are read when get() runs, in constructor order, not when the factory is made.
     */
    override fun get(): ApiHeaders = ApiHeaders(
        cacheRepositoryProvider.get(),
        dataStoreRepositoryProvider.get()
    )
}
