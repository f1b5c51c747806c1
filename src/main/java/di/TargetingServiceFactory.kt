/*
 * Takes Retrofit from its provider and has AppModule build the TargetingService on it; each get
 * repeats this and throws on a null service.
 */
package di

import api.TargetingService
import dagger.internal.Factory
import dagger.internal.Preconditions
import retrofit2.Retrofit
import javax.inject.Provider

class TargetingServiceFactory(
    private val module: AppModule,
    private val retrofitProvider: Provider<Retrofit>
) : Factory<TargetingService> {
    override fun get(): TargetingService = Preconditions.checkNotNullFromProvides(
        module.provideTargetingService(retrofitProvider.get())
    )
}
