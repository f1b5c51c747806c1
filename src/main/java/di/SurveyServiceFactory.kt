/*
 * Takes Retrofit from its provider and has AppModule create the SurveyService from it, rejecting a
 * null service with NullPointerException.
 */
package di

import api.SurveyService
import dagger.internal.Factory
import dagger.internal.Preconditions
import retrofit2.Retrofit
import javax.inject.Provider

class SurveyServiceFactory(
    private val module: AppModule,
    private val retrofitProvider: Provider<Retrofit>
) : Factory<SurveyService> {
    override fun get(): SurveyService = Preconditions.checkNotNullFromProvides(
        module.provideSurveyService(retrofitProvider.get())
    )
}
