/*
 * Body that SessionService.postSession sends: target and respondent ids, two opt-out flags, and
 * nested device and navigation sections, with snake_case keys set by @Json.
 */
package app.renlera.sdk.repository.datasource

import com.squareup.moshi.Json

data class JsonResponseSessionRequest(
    @Json(name = "target_id") val targetId: String,
    @Json(name = "respondent_id") val respondentId: String,
    @Json(name = "disable_optin") val disableOptin: Boolean,
    @Json(name = "disable_use_existing_response") val disableUseExistingResponse: Boolean,
    val device: JsonResponseSessionDevice,
    val navigation: JsonResponseSessionNavigation,
)
