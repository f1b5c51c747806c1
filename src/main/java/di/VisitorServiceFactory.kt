/*
 * Takes Retrofit from its provider and has AppModule create the VisitorService; every get repeats
 * both steps and rejects a null result.
 */
package di

import api.VisitorService
import dagger.internal.Factory
import dagger.internal.Preconditions
import retrofit2.Retrofit
import javax.inject.Provider

class VisitorServiceFactory(
    private val module: AppModule,
    private val retrofitProvider: Provider<Retrofit>
) : Factory<VisitorService> {
    override fun get(): VisitorService = Preconditions.checkNotNullFromProvides(
        module.provideVisitorService(retrofitProvider.get())
    )
}
