package app.renlera.model

import app.renlera.sdk.survey.model.WidgetViewButton

/**
 * What one card or chat widget shows. Colours are hex strings such as "#FFFFFF".
 */
data class SurveyParameters(
    val type: QuestionType,
    val text: String = "",
    val messageText: String? = null,
    val color: String? = null,
    val buttonColor: String? = null,
    val selectedColor: String? = null,
    val items: List<WidgetViewButton> = emptyList(),
    val imageUrl: String? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val position: String? = null,
    val finished: Boolean = false,
)
