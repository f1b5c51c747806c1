/*
 * Builds SharedPreferences by first taking a Context from its provider and passing it to
 * AppModule.provideDataStore; a null result throws NullPointerException, and nothing is cached.
 */
package di

import android.content.Context
import android.content.SharedPreferences
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class DataStoreFactory(
    private val module: AppModule,
    private val contextProvider: Provider<Context>
) : Factory<SharedPreferences> {
    override fun get(): SharedPreferences = Preconditions.checkNotNullFromProvides(
        module.provideDataStore(contextProvider.get())
    )
}
