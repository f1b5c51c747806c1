/*
 * Widget look from the server: icon URL, title, subtitle and colour parameters, all nullable.
 */
package app.renlera.sdk.repository.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JsonWidgetSettings(
    val iconUrl: String?,
    val title: String?,
    val subtitle: String?,
    val params: JsonSettingsParams?,
)
