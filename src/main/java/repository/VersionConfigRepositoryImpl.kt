/*
 * Declares the VersionConfigRepository implementation, built from a version config data source,
 * API headers, a Retrofit instance and the device configuration repository.
 */
package repository

import api.ApiHeaders
import api.VersionConfigDataSource
import dagger.internal.Factory
import device.VersionConfigRepository
import retrofit2.Retrofit
import javax.inject.Inject
import javax.inject.Provider

class VersionConfigRepositoryImpl @Inject constructor(
    versionConfigDataSource: VersionConfigDataSource,
    apiHeaders: ApiHeaders,
    retrofit: Retrofit,
    deviceConfigurationRepository: DeviceConfigurationRepository
) : VersionConfigRepository

/**
 * Holds one unresolved provider per constructor parameter.
 */
class VersionConfigRepositoryImpl_Factory(
    private val versionConfigDataSourceProvider: Provider<VersionConfigDataSource>,
    private val apiHeadersProvider: Provider<ApiHeaders>,
    private val retrofitProvider: Provider<Retrofit>,
    private val deviceConfigurationRepositoryProvider: Provider<DeviceConfigurationRepository>
) : Factory<VersionConfigRepositoryImpl> {
    /**
     * Each get resolves all four providers and builds a new repository, passing them positionally
     * in constructor order.
     */
    override fun get(): VersionConfigRepositoryImpl = VersionConfigRepositoryImpl(
        versionConfigDataSourceProvider.get(),
        apiHeadersProvider.get(),
        retrofitProvider.get(),
        deviceConfigurationRepositoryProvider.get()
    )
}
