/*
 * Declares the TrackingEventRepository implementation, built from the tracking data source, the
 * event and device DAOs, the payload mapper, and two Moshi adapters for HashMap and Map payloads.
 */
package repository

import api.TrackingDataSource
import com.squareup.moshi.JsonAdapter
import dagger.internal.Factory
import dao.DeviceDao
import dao.TrackingEventDao
import events.TrackingEventRepository
import javax.inject.Inject
import javax.inject.Provider

class TrackingEventRepositoryImpl @Inject constructor(
    trackingDataSource: TrackingDataSource,
    trackingEventDao: TrackingEventDao,
    deviceDao: DeviceDao,
    payloadMapper: PayloadMapper,
    hashMapJsonAdapter: JsonAdapter<HashMap<String, Any>>,
    mapJsonAdapter: JsonAdapter<Map<String, Any>>
) : TrackingEventRepository

/**
 * Keeps the two adapter providers apart by their full generic type.
 */
class TrackingEventRepositoryImpl_Factory(
    private val trackingDataSourceProvider: Provider<TrackingDataSource>,
    private val trackingEventDaoProvider: Provider<TrackingEventDao>,
    private val deviceDaoProvider: Provider<DeviceDao>,
    private val payloadMapperProvider: Provider<PayloadMapper>,
    private val hashMapJsonAdapterProvider: Provider<JsonAdapter<HashMap<String, Any>>>,
    private val mapJsonAdapterProvider: Provider<JsonAdapter<Map<String, Any>>>
) : Factory<TrackingEventRepositoryImpl> {
    /**
     * Each get builds a new repository from freshly resolved providers. The two adapters cannot be
     * swapped, because JsonAdapter is invariant and the HashMap and Map adapters are separate
     * bindings.
     */
    override fun get(): TrackingEventRepositoryImpl = TrackingEventRepositoryImpl(
        trackingDataSourceProvider.get(),
        trackingEventDaoProvider.get(),
        deviceDaoProvider.get(),
        payloadMapperProvider.get(),
        hashMapJsonAdapterProvider.get(),
        mapJsonAdapterProvider.get()
    )
}
