/*
 * Contract for cached targeting state: targeting items grouped by string key, a channel id with a
 * channel time, the latest targeting result, and Long settings for retry delay, timeout and
 * expiry.
 */
package repository

import org.threeten.bp.LocalDateTime
import result.TargetingResult
import targeting.TargetingItem

interface TargetingCacheRepository {
    fun setTargeting(targeting: Map<String, List<TargetingItem>>)

    fun getTargeting(): Map<String, List<TargetingItem>>

    fun setChannelId(channelId: String?)

    fun getChannelId(): String?

    fun getChannelTime(): LocalDateTime?

    fun setTargetingResult(value: TargetingResult?)

    fun getTargetingResult(): TargetingResult?

    fun setRetryDelay(value: Long)

    fun getRetryDelay(): Long

    fun setTimeout(value: Long)

    fun getTimeout(): Long

    fun setExpiry(value: Long)

    fun getExpiry(): Long
}
