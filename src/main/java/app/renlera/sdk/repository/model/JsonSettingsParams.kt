/*
 * Response colours and a whitemark flag from the server, each nullable.
 */
package app.renlera.sdk.repository.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JsonSettingsParams(
    val responseBackgroundColor: String?,
    val responseTextColor: String?,
    val whitemark: Boolean?,
)
