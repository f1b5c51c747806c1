/*
 * One answered value: the action id, its type and an optional string value.
 */
package app.renlera.sdk.repository.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JsonSendLiveResponse(val actionId: String, val type: String, val valueString: String?)
