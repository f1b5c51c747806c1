/*
 * Its factory hands the controller provider over unresolved while resolving the cache repository
 * at once, building a new launcher on every get.
 */
package survey

import controller.LiveSurveyController
import dagger.internal.Factory
import storage.CacheRepository
import javax.inject.Inject
import javax.inject.Provider

/**
 * Gets a Provider, so that each survey gets a new LiveSurveyController.
 */
class SurveyLauncher @Inject constructor(
    liveSurveyController: Provider<LiveSurveyController>,
    cacheRepository: CacheRepository
)

class SurveyLauncher_Factory(
    private val liveSurveyControllerProvider: Provider<LiveSurveyController>,
    private val cacheRepositoryProvider: Provider<CacheRepository>
) : Factory<SurveyLauncher> {
    /**
     * Passing the provider, not get(), leaves creating the controller to the launcher.
     */
    override fun get(): SurveyLauncher = SurveyLauncher(
        liveSurveyControllerProvider,
        cacheRepositoryProvider.get()
    )
}
