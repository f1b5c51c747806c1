/*
 * Widget settings the UI reads: icon, title, subtitle and colour parameters.
 */
package app.renlera.sdk.survey.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Settings(val iconUrl: String?, val title: String?, val subtitle: String?, val params: SettingsParams?)
