/*
 * Generic outgoing message with a nullable token and type and an untyped payload.
 */
package app.renlera.sdk.repository.websocket

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SendMessage(val token: String?, val type: String?, val payload: Any? = null)
