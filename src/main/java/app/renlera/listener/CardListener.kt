/*
 * Single-method callback asking for the current survey to be refreshed.
 */
package app.renlera.listener

interface CardListener {
    fun refreshSurvey()
}
