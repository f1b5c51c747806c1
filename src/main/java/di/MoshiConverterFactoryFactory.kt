/*
 * Wraps the provided Moshi into a MoshiConverterFactory through NetworkModule; RetrofitFactory
 * passes this converter to provideRetrofit, and a null converter throws NullPointerException.
 */
package di

import com.squareup.moshi.Moshi
import dagger.internal.Factory
import dagger.internal.Preconditions
import retrofit2.converter.moshi.MoshiConverterFactory
import javax.inject.Provider

class MoshiConverterFactoryFactory(
    private val module: NetworkModule,
    private val moshiProvider: Provider<Moshi>
) : Factory<MoshiConverterFactory> {
    override fun get(): MoshiConverterFactory = Preconditions.checkNotNullFromProvides(
        module.provideMoshiConverterFactory(moshiProvider.get())
    )
}
