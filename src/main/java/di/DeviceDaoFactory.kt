/*
 * Takes a database from its provider, then has CacheModule wrap it in a DeviceDao; every get
 * repeats both steps and rejects a null result.
 */
package di

import app.renlera.sdk.repository.database.RenleraDatabase
import dagger.internal.Factory
import dagger.internal.Preconditions
import dao.DeviceDao
import javax.inject.Provider

class DeviceDaoFactory(
    private val module: CacheModule,
    private val databaseProvider: Provider<RenleraDatabase>
) : Factory<DeviceDao> {
    override fun get(): DeviceDao = Preconditions.checkNotNullFromProvides(
        module.provideDeviceDao(databaseProvider.get())
    )
}
