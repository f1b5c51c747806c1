/*
 * Version reply parsed by Moshi: a version string with capabilities and config objects.
 */
package app.renlera.sdk.repository.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JsonVersionConfig(val version: String, val capabilities: JsonCapabilities, val config: JsonConfig)

class JsonCapabilities

class JsonConfig
