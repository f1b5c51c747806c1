package di

import dagger.internal.Factory
import dagger.internal.Preconditions
import repository.DataStoreRepositoryImpl
import storage.DataStoreRepository
import javax.inject.Provider

/**
 * Exposes DataStoreRepositoryImpl as DataStoreRepository. A null from the provider throws
 * NullPointerException.
 */
class DataStoreRepositoryFactory(
    val module: AppModule,
    val provider: Provider<DataStoreRepositoryImpl>
) : Factory<DataStoreRepository> {
    override fun get(): DataStoreRepository = Preconditions.checkNotNullFromProvides(provider.get())
}
