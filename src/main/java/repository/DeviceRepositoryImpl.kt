/*
 * Declares the DeviceRepository implementation, built from the context, device data source, cache,
 * device configuration and device DAO.
 */
package repository

import android.content.Context
import api.DeviceDataSource
import dagger.internal.Factory
import dao.DeviceDao
import device.DeviceRepository
import storage.CacheRepository
import javax.inject.Inject
import javax.inject.Provider

class DeviceRepositoryImpl @Inject constructor(
    context: Context,
    deviceDataSource: DeviceDataSource,
    cacheRepository: CacheRepository,
    deviceConfigurationRepository: DeviceConfigurationRepository,
    deviceDao: DeviceDao
) : DeviceRepository

/**
 * Holds one provider per constructor parameter and leaves each unresolved until get.
 */
class DeviceRepositoryImpl_Factory(
    private val contextProvider: Provider<Context>,
    private val deviceDataSourceProvider: Provider<DeviceDataSource>,
    private val cacheRepositoryProvider: Provider<CacheRepository>,
    private val deviceConfigurationRepositoryProvider: Provider<DeviceConfigurationRepository>,
    private val deviceDaoProvider: Provider<DeviceDao>
) : Factory<DeviceRepositoryImpl> {
    /**
     * Each get builds a new repository, resolving all five providers now. The arguments are
     * positional, so their order must follow the constructor's parameter order.
     */
    override fun get(): DeviceRepositoryImpl = DeviceRepositoryImpl(
        contextProvider.get(),
        deviceDataSourceProvider.get(),
        cacheRepositoryProvider.get(),
        deviceConfigurationRepositoryProvider.get(),
        deviceDaoProvider.get()
    )
}
