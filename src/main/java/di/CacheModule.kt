/*
 * Creates the local database from a Context and builds each DAO on a given database; every call
 * constructs a new object, and nothing here caches.
 */
package di

import android.content.Context
import app.renlera.sdk.repository.database.RenleraDatabase
import dagger.Module
import dagger.Provides
import dao.DeviceDao
import dao.TrackingEventDao

@Module
class CacheModule {
    @Provides fun provideRenleraDatabase(context: Context): RenleraDatabase = RenleraDatabase(context)

    @Provides fun provideDeviceDao(database: RenleraDatabase): DeviceDao = DeviceDao(database)

    @Provides fun provideTrackingEventDao(database: RenleraDatabase): TrackingEventDao = TrackingEventDao(database)
}
