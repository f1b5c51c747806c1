/*
 * Device section of the response-session request; Moshi maps three properties to snake_case keys,
 * and the other five keep their names.
 */
package app.renlera.sdk.repository.datasource

import com.squareup.moshi.Json

data class JsonResponseSessionDevice(
    val http: String,
    @Json(name = "device_type") val deviceType: String,
    val brand: String,
    val os: String,
    @Json(name = "screen_id") val screenId: String,
    @Json(name = "sdk_version") val sdkVersion: String,
    val language: String,
    val region: String,
)
