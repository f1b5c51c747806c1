/*
 * Session state the survey UI works from, parsed by a generated Moshi adapter.
 */
package app.renlera.sdk.survey.model

import com.squareup.moshi.JsonClass
import org.threeten.bp.LocalDateTime

@JsonClass(generateAdapter = true)
data class ResponseSession(
    val status: ResponseSessionStatus,
    val respondentId: String?,
    val responseId: String?,
    val createdAt: LocalDateTime?,
    val token: String?,
    val settings: Settings?,
    val format: SurveyFormat,
    val position: String,
) {
    /**
     * Derived from format on each read, so CHAT gives false.
     */
    val isCardFormat: Boolean
        get() = format == SurveyFormat.CARD
}
