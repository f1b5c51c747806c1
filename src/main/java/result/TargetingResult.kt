package result

import org.threeten.bp.LocalDateTime

/**
 * lastResponseAt: survey id to the respondent's last response. rules: survey id to rule id to
 * whether the rule holds.
 */
data class TargetingResult(
    val lastResponseAt: Map<String, LocalDateTime>,
    val rules: Map<String, Map<String, Boolean>>,
)
