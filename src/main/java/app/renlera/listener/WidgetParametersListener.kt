/*
 * Callback that renders one widget, or a list of widgets, from SurveyParameters.
 */
package app.renlera.listener

import app.renlera.model.SurveyParameters

interface WidgetParametersListener {
    fun renderWidget(widgetParameters: SurveyParameters)

    fun renderWidgets(widgetParametersList: List<SurveyParameters>)
}
