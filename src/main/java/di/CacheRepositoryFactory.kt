package di

import dagger.internal.Factory
import dagger.internal.Preconditions
import repository.CacheRepositoryImpl
import storage.CacheRepository
import javax.inject.Provider

/**
 * Exposes CacheRepositoryImpl as CacheRepository. A null from the provider throws
 * NullPointerException.
 */
class CacheRepositoryFactory(
    val module: AppModule,
    val provider: Provider<CacheRepositoryImpl>
) : Factory<CacheRepository> {
    override fun get(): CacheRepository = Preconditions.checkNotNullFromProvides(provider.get())
}
