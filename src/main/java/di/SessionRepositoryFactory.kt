package di

import dagger.internal.Factory
import dagger.internal.Preconditions
import domain.ResponseSessionRepository as SessionRepository
import data.ResponseSessionRepositoryImpl as SessionRepositoryImpl
import javax.inject.Provider

/**
 * Exposes SessionRepositoryImpl as SessionRepository. A null from the provider throws
 * NullPointerException.
 */
class SessionRepositoryFactory(
    val module: AppModule,
    val provider: Provider<SessionRepositoryImpl>
) : Factory<SessionRepository> {
    override fun get(): SessionRepository {
        return Preconditions.checkNotNullFromProvides(
            provider.get()
        )
    }
}
