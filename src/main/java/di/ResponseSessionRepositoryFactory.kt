/*
 * Binds the response session lookup interface to the implementation built by the injected
 * provider, and checks the result for null on every get.
 */
package di

import dagger.internal.Factory
import dagger.internal.Preconditions
import domain.ResponseSessionRepository
import data.ResponseSessionRepositoryImpl
import javax.inject.Provider

/**
 * Exposes ResponseSessionRepositoryImpl as ResponseSessionRepository. A null from the provider
 * throws NullPointerException.
 */
class ResponseSessionRepositoryFactory(
    val module: AppModule,
    val provider: Provider<ResponseSessionRepositoryImpl>
) : Factory<ResponseSessionRepository> {
    /**
     * Each call asks the provider again, so whether callers share one instance depends on how that
     * provider is scoped.
     */
    override fun get(): ResponseSessionRepository {
        return Preconditions.checkNotNullFromProvides(
            provider.get()
        )
    }
}
