/*
 * Passes the provided Retrofit to AppModule.provideVisitorPropertyService on every get and returns
 * the service, throwing NullPointerException if the module returns null.
 */
package di

import api.VisitorPropertyService
import dagger.internal.Factory
import dagger.internal.Preconditions
import retrofit2.Retrofit
import javax.inject.Provider

class VisitorPropertyServiceFactory(
    private val module: AppModule,
    private val retrofitProvider: Provider<Retrofit>
) : Factory<VisitorPropertyService> {
    override fun get(): VisitorPropertyService = Preconditions.checkNotNullFromProvides(
        module.provideVisitorPropertyService(retrofitProvider.get())
    )
}
