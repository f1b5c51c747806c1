/*
 * Single-method callback asking for the running survey to finish.
 */
package app.renlera.listener

interface CloseListener {
    fun finishSurvey()
}
