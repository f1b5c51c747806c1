/*
 * One answer sent live: its id, its question, the chosen values and an optional creation time.
 */
package app.renlera.sdk.repository.model

import com.squareup.moshi.JsonClass
import org.threeten.bp.ZonedDateTime

@JsonClass(generateAdapter = true)
data class JsonSendLiveAnswer(
    val id: String,
    val questionId: String,
    val values: List<JsonSendLiveResponse>,
    val createdAt: ZonedDateTime?,
)
