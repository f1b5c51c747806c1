package app.renlera.adapter

import app.renlera.listener.ActionListener
import app.renlera.listener.ItemActionListener
import app.renlera.sdk.survey.model.SurveyFormat
import app.renlera.sdk.survey.model.WidgetViewButton

/**
 * Choice buttons: the rows of MessageAdapter, with their text in the accent colour.
 */
class ButtonsAdapter(
    items: ArrayList<WidgetViewButton>,
    listener: ActionListener,
    itemActionListener: ItemActionListener,
    colorAccentString: String?,
    buttonUnselectedString: String?,
    buttonSelectedString: String?,
    surveyFormat: SurveyFormat,
) : MessageAdapter(items, listener, itemActionListener, buttonUnselectedString, buttonSelectedString, surveyFormat, colorAccentString)
