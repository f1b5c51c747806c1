/*
 * Dagger factory for ResponseSessionRepositoryImpl, holding seven providers: the session API,
 * cache, logger, Moshi, device configuration, data store and targeting cache.
 */
package data

import api.ResponseSessionApi
import com.squareup.moshi.Moshi
import dagger.internal.Factory
import logging.Logger
import repository.DeviceConfigurationRepository
import repository.TargetingCacheRepository
import storage.CacheRepository
import storage.DataStoreRepository
import javax.inject.Provider

/**
 * Nothing is resolved when the factory is built; each provider is asked only inside get().
 */
class ResponseSessionRepositoryImpl_Factory(
    private val sessionApiProvider: Provider<ResponseSessionApi>,
    private val cacheRepositoryProvider: Provider<CacheRepository>,
    private val loggerProvider: Provider<Logger>,
    private val moshiProvider: Provider<Moshi>,
    private val deviceConfigurationProvider: Provider<DeviceConfigurationRepository>,
    private val dataStoreRepositoryProvider: Provider<DataStoreRepository>,
    private val targetingCacheRepositoryProvider: Provider<TargetingCacheRepository>
) : Factory<ResponseSessionRepositoryImpl> {
    /**
     * Every get() resolves all seven providers afresh and builds a new repository; whether the
     * dependencies themselves are shared depends on how each provider is bound.
     */
    override fun get(): ResponseSessionRepositoryImpl = ResponseSessionRepositoryImpl(
        sessionApiProvider.get(),
        cacheRepositoryProvider.get(),
        loggerProvider.get(),
        moshiProvider.get(),
        deviceConfigurationProvider.get(),
        dataStoreRepositoryProvider.get(),
        targetingCacheRepositoryProvider.get()
    )
}
