/*
 * Tag position and format from the server, both optional strings.
 */
package app.renlera.sdk.repository.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JsonTagSettings(val position: String?, val format: String?)
