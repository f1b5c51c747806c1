/*
 * Value of a targeting rule, held in five nullable fields of differing types and read by a
 * generated adapter.
 */
package app.renlera.sdk.repository.model

import com.squareup.moshi.JsonClass
import org.threeten.bp.LocalDateTime

@JsonClass(generateAdapter = true)
data class JsonTargetValue(
    val vb: Boolean?,
    val vsArr: List<String>?,
    val vs: String?,
    val vn: Int?,
    val vt: LocalDateTime?,
)
