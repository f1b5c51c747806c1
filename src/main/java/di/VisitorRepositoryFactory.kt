package di

import dagger.internal.Factory
import dagger.internal.Preconditions
import repository.VisitorRepositoryImpl
import visitor.VisitorRepository
import javax.inject.Provider

/**
 * Exposes VisitorRepositoryImpl as VisitorRepository. A null from the provider throws
 * NullPointerException.
 */
class VisitorRepositoryFactory(
    val module: AppModule,
    val provider: Provider<VisitorRepositoryImpl>
) : Factory<VisitorRepository> {
    override fun get(): VisitorRepository = Preconditions.checkNotNullFromProvides(provider.get())
}
