/*
 * Assembles the Retrofit client from three provided parts, the Moshi converter, the stored-data
 * repository and the session interceptor, by handing them to AppModule.provideRetrofit.
 */
package di

import dagger.internal.Factory
import dagger.internal.Preconditions
import network.SessionInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import storage.DataStoreRepository
import javax.inject.Provider

class RetrofitFactory(
    private val module: AppModule,
    private val converterFactoryProvider: Provider<MoshiConverterFactory>,
    private val dataStoreRepositoryProvider: Provider<DataStoreRepository>,
    private val sessionInterceptorProvider: Provider<SessionInterceptor>
) : Factory<Retrofit> {
    /**
     * All three providers are queried on every get before provideRetrofit runs, and a null client
     * throws NullPointerException; nothing is cached here.
     */
    override fun get(): Retrofit = Preconditions.checkNotNullFromProvides(
        module.provideRetrofit(
            converterFactoryProvider.get(),
            dataStoreRepositoryProvider.get(),
            sessionInterceptorProvider.get()
        )
    )
}
