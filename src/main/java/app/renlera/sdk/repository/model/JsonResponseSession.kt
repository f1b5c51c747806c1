/*
 * Reply to the session POST. The generated adapter fails when status is missing, while every other
 * field may be absent or null.
 */
package app.renlera.sdk.repository.model

import com.squareup.moshi.JsonClass
import org.threeten.bp.LocalDateTime

@JsonClass(generateAdapter = true)
data class JsonResponseSession(
    val channelId: String?,
    val respondentId: String?,
    val surveyId: String?,
    val responseId: String?,
    val createdAt: LocalDateTime?,
    val status: String,
    val token: String?,
    val widgetSettings: JsonWidgetSettings?,
    val tagSettings: JsonTagSettings?,
)
