/*
 * Passes the provided Retrofit to AppModule.provideVersionConfigService and returns the result,
 * throwing NullPointerException when it is null; nothing is cached between calls.
 */
package di

import api.VersionConfigService
import dagger.internal.Factory
import dagger.internal.Preconditions
import retrofit2.Retrofit
import javax.inject.Provider

class VersionConfigServiceFactory(
    private val module: AppModule,
    private val retrofitProvider: Provider<Retrofit>
) : Factory<VersionConfigService> {
    override fun get(): VersionConfigService = Preconditions.checkNotNullFromProvides(
        module.provideVersionConfigService(retrofitProvider.get())
    )
}
