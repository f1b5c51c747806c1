package app.renlera.sdk.repository.model

import com.squareup.moshi.JsonClass
import org.threeten.bp.LocalDateTime

/**
 * lastResponseAt: survey id to the respondent's last response. rules: survey id to rule id to
 * whether the rule holds.
 */
@JsonClass(generateAdapter = true)
data class JsonTargetingCheck(
    val lastResponseAt: Map<String, LocalDateTime>,
    val rules: Map<String, Map<String, Boolean>>,
)
