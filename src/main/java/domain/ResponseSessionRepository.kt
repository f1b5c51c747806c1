/*
 * The lookup by survey id may return null, and callers must handle that case.
 */
package domain

import app.renlera.sdk.survey.model.ResponseSession

interface ResponseSessionRepository {
    fun fetchResponseSession(surveyId: String): ResponseSession?
}
