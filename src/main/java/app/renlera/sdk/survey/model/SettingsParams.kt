/*
 * UI-side response colours and whitemark flag, mirroring JsonSettingsParams field for field.
 */
package app.renlera.sdk.survey.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SettingsParams(val responseBackgroundColor: String?, val responseTextColor: String?, val whitemark: Boolean?)
