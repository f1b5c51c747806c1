/*
 * Declares EventTracker, built from cache, data-store, tracking-event and device repositories,
 * together with its Dagger factory. Each get() asks all four providers for values and constructs a
 * fresh tracker. Whether the repositories are shared between trackers depends on what those
 * providers return.
 */
package tracking

import dagger.internal.Factory
import device.DeviceRepository
import events.TrackingEventRepository
import storage.CacheRepository
import storage.DataStoreRepository
import javax.inject.Inject
import javax.inject.Provider

class EventTracker @Inject constructor(
    cacheRepository: CacheRepository,
    dataStoreRepository: DataStoreRepository,
    trackingEventRepository: TrackingEventRepository,
    deviceRepository: DeviceRepository
)

class EventTracker_Factory(
    private val cacheRepositoryProvider: Provider<CacheRepository>,
    private val dataStoreRepositoryProvider: Provider<DataStoreRepository>,
    private val trackingEventRepositoryProvider: Provider<TrackingEventRepository>,
    private val deviceRepositoryProvider: Provider<DeviceRepository>
) : Factory<EventTracker> {
    override fun get(): EventTracker = EventTracker(
        cacheRepositoryProvider.get(),
        dataStoreRepositoryProvider.get(),
        trackingEventRepositoryProvider.get(),
        deviceRepositoryProvider.get()
    )
}
