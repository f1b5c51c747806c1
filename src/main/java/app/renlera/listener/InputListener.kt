/*
 * Single-method callback that receives the text a respondent submits.
 */
package app.renlera.listener

interface InputListener {
    fun submitText(text: String)
}
