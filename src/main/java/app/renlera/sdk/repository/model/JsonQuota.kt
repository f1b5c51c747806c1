/*
 * Holds quota state read from JSON: whether mtu_exceeded is set, and an optional start time for
 * the period.
 */
package app.renlera.sdk.repository.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.ZonedDateTime

@Keep
@JsonClass(generateAdapter = true)
internal data class JsonQuota(
  @field:Json(name = "mtu_exceeded") val mtuExceeded: Boolean,
  @field:Json(name = "mtu_period_start") val mtuPeriodStart: ZonedDateTime?
)
