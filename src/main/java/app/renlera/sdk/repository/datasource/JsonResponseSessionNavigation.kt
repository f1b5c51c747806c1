/*
 * Navigation section of the session request, holding one string under a snake_case JSON key.
 */
package app.renlera.sdk.repository.datasource

import com.squareup.moshi.Json

data class JsonResponseSessionNavigation(
    @Json(name = "compliant_targeting_bypass_current_channel") val compliantTargetingBypassCurrentChannel: String,
)
