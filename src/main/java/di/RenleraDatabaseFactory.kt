/*
 * Fetches a Context from its provider and has CacheModule build a new RenleraDatabase on every
 * get; the DAO factories receive the database through their own providers.
 */
package di

import android.content.Context
import app.renlera.sdk.repository.database.RenleraDatabase
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class RenleraDatabaseFactory(
    private val module: CacheModule,
    private val contextProvider: Provider<Context>
) : Factory<RenleraDatabase> {
    override fun get(): RenleraDatabase = Preconditions.checkNotNullFromProvides(
        module.provideRenleraDatabase(contextProvider.get())
    )
}
