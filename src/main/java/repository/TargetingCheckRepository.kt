/*
 * Evaluates targeting for one respondent on one channel, possibly returning null.
 */
package repository

import result.TargetingResult

interface TargetingCheckRepository {
    fun checkTargeting(
        channelId: String,
        respondentId: String,
        targetingMap: Map<String, List<String>>
    ): TargetingResult?
}
