/*
 * Takes Retrofit from its provider and has AppModule create the SessionService from it; each get
 * repeats this and throws on a null result.
 */
package di

import api.SessionService
import dagger.internal.Factory
import dagger.internal.Preconditions
import retrofit2.Retrofit
import javax.inject.Provider

class SessionServiceFactory(
    private val module: AppModule,
    private val retrofitProvider: Provider<Retrofit>
) : Factory<SessionService> {
    override fun get(): SessionService = Preconditions.checkNotNullFromProvides(
        module.provideSessionService(retrofitProvider.get())
    )
}
