/*
 * Callback that ends a survey, flagging whether revenue was generated.
 */
package app.renlera.listener

interface CardActionListener {
    fun finishSurveyWithResult(revenueGenerated: Boolean)
}
