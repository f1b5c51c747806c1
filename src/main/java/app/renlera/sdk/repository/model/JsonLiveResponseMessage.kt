/*
 * Incoming live message envelope; Moshi's generated adapter reads its ids, type and question
 * payload.
 */
package app.renlera.sdk.repository.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JsonLiveResponseMessage(
    val sid: String,
    val roomId: String,
    val type: String,
    val payload: JsonLiveMessagePayload,
)
