/*
 * Implements SurveyRepository over a SurveyDataSource; the factory resolves that data source and
 * builds a new repository each time get is called.
 */
package repository

import api.SurveyDataSource
import dagger.internal.Factory
import data.SurveyRepository
import javax.inject.Inject
import javax.inject.Provider

class SurveyRepositoryImpl @Inject constructor(
    surveyDataSource: SurveyDataSource
) : SurveyRepository

class SurveyRepositoryImpl_Factory(
    private val surveyDataSourceProvider: Provider<SurveyDataSource>
) : Factory<SurveyRepositoryImpl> {
    override fun get(): SurveyRepositoryImpl = SurveyRepositoryImpl(surveyDataSourceProvider.get())
}
