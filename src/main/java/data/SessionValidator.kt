/*
 * A respondent id is valid only if it is non-null and has a non-whitespace character.
 */
package data

object SessionValidator {
    fun isRespondentValid(respondentId: String?): Boolean = !respondentId.isNullOrBlank()
}
