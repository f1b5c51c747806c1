/*
 * Injectable survey data source over SurveyService and Logger, with a Dagger factory that builds a
 * fresh instance on every get().
 */
package api

import dagger.internal.Factory
import logging.Logger
import javax.inject.Inject
import javax.inject.Provider

class SurveyDataSource @Inject constructor(api: SurveyService, logger: Logger)

class SurveyDataSource_Factory(
    private val apiProvider: Provider<SurveyService>,
    private val loggerProvider: Provider<Logger>
) : Factory<SurveyDataSource> {
    override fun get(): SurveyDataSource = SurveyDataSource(apiProvider.get(), loggerProvider.get())
}
