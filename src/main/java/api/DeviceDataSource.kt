/*
 * Declares an injectable device data source over DeviceService and Logger, and its factory, which
 * resolves both providers on every get().
 */
package api

import dagger.internal.Factory
import logging.Logger
import javax.inject.Inject
import javax.inject.Provider

class DeviceDataSource @Inject constructor(api: DeviceService, logger: Logger)

class DeviceDataSource_Factory(
    private val apiProvider: Provider<DeviceService>,
    private val loggerProvider: Provider<Logger>
) : Factory<DeviceDataSource> {
    override fun get(): DeviceDataSource = DeviceDataSource(apiProvider.get(), loggerProvider.get())
}
