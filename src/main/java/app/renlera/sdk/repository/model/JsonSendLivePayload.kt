/*
 * Wraps a single answer as the payload of a live message.
 */
package app.renlera.sdk.repository.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JsonSendLivePayload(val answer: JsonSendLiveAnswer)
