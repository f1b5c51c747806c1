/*
 * Takes the database from its provider and has CacheModule wrap it in a TrackingEventDao; both
 * steps repeat on every get, and a null DAO throws.
 */
package di

import app.renlera.sdk.repository.database.RenleraDatabase
import dagger.internal.Factory
import dagger.internal.Preconditions
import dao.TrackingEventDao
import javax.inject.Provider

class TrackingEventDaoFactory(
    private val module: CacheModule,
    private val databaseProvider: Provider<RenleraDatabase>
) : Factory<TrackingEventDao> {
    override fun get(): TrackingEventDao = Preconditions.checkNotNullFromProvides(
        module.provideTrackingEventDao(databaseProvider.get())
    )
}
