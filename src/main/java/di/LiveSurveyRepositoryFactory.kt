package di

import dagger.internal.Factory
import dagger.internal.Preconditions
import domain.LiveResponseSender as LiveSurveyRepository
import data.LiveResponseManager as LiveSurveyRepositoryImpl
import javax.inject.Provider

/**
 * Exposes the implementation under the LiveSurveyRepository interface.
 */
public class LiveSurveyRepositoryFactory(
    val module: AppModule,
    val liveSurveyRepositoryImplProvider: Provider<LiveSurveyRepositoryImpl>
) : Factory<LiveSurveyRepository> {
    /**
     * This class caches nothing, and a null from the provider throws NullPointerException.
     */
    override fun get(): LiveSurveyRepository {
        return Preconditions.checkNotNullFromProvides(
            liveSurveyRepositoryImplProvider.get()
        )
    }
}
