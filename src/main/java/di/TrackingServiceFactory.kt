/*
 * Builds the TrackingService through AppModule from the Retrofit its provider yields, anew on
 * every get; a null result throws NullPointerException.
 */
package di

import api.TrackingService
import dagger.internal.Factory
import dagger.internal.Preconditions
import retrofit2.Retrofit
import javax.inject.Provider

class TrackingServiceFactory(
    private val module: AppModule,
    private val retrofitProvider: Provider<Retrofit>
) : Factory<TrackingService> {
    override fun get(): TrackingService = Preconditions.checkNotNullFromProvides(
        module.provideTrackingService(retrofitProvider.get())
    )
}
