package app.renlera.sdk.survey.model

/**
 * One answer of a choices or score list, as its row shows it.
 */
data class WidgetViewButton(val text: String, val selected: Boolean = false)
