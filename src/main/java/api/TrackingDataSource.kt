/*
 * Injectable tracking data source over TrackingService and Logger, and its Dagger factory, which
 * resolves both providers in constructor order on every get().
 */
package api

import dagger.internal.Factory
import logging.Logger
import javax.inject.Inject
import javax.inject.Provider

class TrackingDataSource @Inject constructor(api: TrackingService, logger: Logger)

class TrackingDataSource_Factory(
    private val apiProvider: Provider<TrackingService>,
    private val loggerProvider: Provider<Logger>
) : Factory<TrackingDataSource> {
    override fun get(): TrackingDataSource = TrackingDataSource(
        apiProvider.get(),
        loggerProvider.get()
    )
}
