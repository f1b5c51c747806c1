package di

import dagger.internal.Factory
import dagger.internal.Preconditions
import data.SurveyRepository
import repository.SurveyRepositoryImpl
import javax.inject.Provider

/**
 * Exposes SurveyRepositoryImpl as SurveyRepository. A null from the provider throws
 * NullPointerException.
 */
class SurveyRepositoryFactory(
    val module: AppModule,
    val provider: Provider<SurveyRepositoryImpl>
) : Factory<SurveyRepository> {
    override fun get(): SurveyRepository = Preconditions.checkNotNullFromProvides(provider.get())
}
