package di

import dagger.internal.Factory
import dagger.internal.Preconditions
import repository.VisitorPropertyRepositoryImpl
import visitor.VisitorPropertyRepository
import javax.inject.Provider

/**
 * Binds VisitorPropertyRepository to its implementation provider. Each get() returns that
 * provider's result, and throws NullPointerException through checkNotNullFromProvides if the
 * result is null.
 */
class VisitorPropertyRepositoryFactory(
    val module: AppModule,
    val provider: Provider<VisitorPropertyRepositoryImpl>
) : Factory<VisitorPropertyRepository> {
    override fun get(): VisitorPropertyRepository {
        return Preconditions.checkNotNullFromProvides(
            provider.get()
        )
    }
}
