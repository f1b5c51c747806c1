/*
 * One targeting rule for a survey: its type, an optional operator and its value.
 */
package app.renlera.sdk.repository.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JsonTarget(
    val id: String,
    val surveyId: String,
    val type: String,
    val operator: String?,
    val value: JsonTargetValue,
)
