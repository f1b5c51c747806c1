/*
 * Binds the targeting check interface to the implementation its provider builds, and checks each
 * result for null.
 */
package di

import dagger.internal.Factory
import dagger.internal.Preconditions
import data.TargetingCheckRepositoryImpl
import repository.TargetingCheckRepository
import javax.inject.Provider

/**
 * Exposes TargetingCheckRepositoryImpl as TargetingCheckRepository. A null from the provider
 * throws NullPointerException.
 */
class TargetingCheckRepositoryFactory(
    val module: AppModule,
    val provider: Provider<TargetingCheckRepositoryImpl>
) : Factory<TargetingCheckRepository> {
    /**
     * The provider is asked again on every call, so whether callers share one repository depends
     * on how that provider is scoped.
     */
    override fun get(): TargetingCheckRepository {
        return Preconditions.checkNotNullFromProvides(
            provider.get()
        )
    }
}
