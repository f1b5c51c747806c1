/*
 * Builds a new SurveyPresenter on every get, resolving the context, display, device configuration
 * and survey manager providers at that moment. All four arguments are positional, so their order
 * must match the presenter's constructor.
 */
package presentation

import android.content.Context
import dagger.internal.Factory
import display.SurveyDisplay
import javax.inject.Provider
import repository.DeviceConfigurationRepository
import survey.SurveyManager

class SurveyPresenter_Factory(
    private val contextProvider: Provider<Context>,
    private val displayProvider: Provider<SurveyDisplay>,
    private val deviceConfigurationProvider: Provider<DeviceConfigurationRepository>,
    private val surveyManagerProvider: Provider<SurveyManager>,
) : Factory<SurveyPresenter> {
    override fun get(): SurveyPresenter = SurveyPresenter(
        contextProvider.get(),
        displayProvider.get(),
        deviceConfigurationProvider.get(),
        surveyManagerProvider.get(),
    )
}
