/*
 * Outgoing live message: token, version and type, with an optional payload that defaults to null.
 */
package app.renlera.sdk.repository.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JsonSendLive(
    val token: String,
    val version: String,
    val type: String,
    val payload: JsonSendLivePayload? = null,
)
