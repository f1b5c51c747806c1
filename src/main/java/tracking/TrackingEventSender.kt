/*
 * Declares TrackingEventSender, built from a tracking-event repository, a data-store repository
 * and a Logger. Its Dagger factory's get() pulls one value from each provider and constructs a new
 * sender on every call.
 */
package tracking

import dagger.internal.Factory
import events.TrackingEventRepository
import logging.Logger
import storage.DataStoreRepository
import javax.inject.Inject
import javax.inject.Provider

class TrackingEventSender @Inject constructor(
    trackingEventRepository: TrackingEventRepository,
    dataStoreRepository: DataStoreRepository,
    logger: Logger
)

class TrackingEventSender_Factory(
    private val trackingEventRepositoryProvider: Provider<TrackingEventRepository>,
    private val dataStoreRepositoryProvider: Provider<DataStoreRepository>,
    private val loggerProvider: Provider<Logger>
) : Factory<TrackingEventSender> {
    override fun get(): TrackingEventSender = TrackingEventSender(
        trackingEventRepositoryProvider.get(),
        dataStoreRepositoryProvider.get(),
        loggerProvider.get()
    )
}
