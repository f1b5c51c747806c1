package di

import dagger.internal.Factory
import dagger.internal.Preconditions
import device.VersionConfigRepository
import repository.VersionConfigRepositoryImpl
import javax.inject.Provider

/**
 * Binds VersionConfigRepository to its implementation provider. Each get() returns that provider's
 * result, and throws NullPointerException through checkNotNullFromProvides if the result is null.
 */
class VersionConfigRepositoryFactory(
    val module: AppModule,
    val provider: Provider<VersionConfigRepositoryImpl>
) : Factory<VersionConfigRepository> {
    override fun get(): VersionConfigRepository {
        return Preconditions.checkNotNullFromProvides(
            provider.get()
        )
    }
}
