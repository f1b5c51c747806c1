/*
 * Holds targeting state in memory: the targeting map, the last TargetingResult, the channel id
 * with the time it was set, and the retry delay, timeout and expiry values, which start at 15, 30
 * and 30. Setters are synchronized, while getters read the fields without taking the lock.
 */
package data

import targeting.TargetingItem
import channel.ChannelState
import org.threeten.bp.LocalDateTime
import result.TargetingResult
import repository.TargetingCacheRepository

internal class TargetingCacheRepositoryImpl : TargetingCacheRepository {

    /**
     * Starts as an empty map, so getTargeting never returns null.
     */
    private var targeting: Map<String, List<TargetingItem>> = mapOf()
    private var targetingResult: TargetingResult? = null
    private var channelState: ChannelState? = null
    private var retryDelay: Long = 15L
    private var timeout: Long = 30L
    private var expiry: Long = 30L

    @Synchronized
    override fun setTargeting(targeting: Map<String, List<TargetingItem>>) {
        this.targeting = targeting
    }

    override fun getTargeting(): Map<String, List<TargetingItem>> {
        return targeting
    }

    @Synchronized
    override fun setChannelId(channelId: String?) {
        // The channel time is stamped from the local clock when the id is set, and passing null
        // clears both the id and the time.
        channelState = channelId?.let { ChannelState(channelId, LocalDateTime.now()) }
    }

    override fun getChannelId(): String? {
        return channelState?.channelId
    }

    override fun getChannelTime(): LocalDateTime? {
        return channelState?.channelTime
    }

    @Synchronized
    override fun setTargetingResult(value: TargetingResult?) {
        targetingResult = value
    }

    override fun getTargetingResult(): TargetingResult? {
        return targetingResult
    }

    @Synchronized
    override fun setRetryDelay(value: Long) {
        retryDelay = value
    }

    override fun getRetryDelay(): Long {
        return retryDelay
    }

    @Synchronized
    override fun setTimeout(value: Long) {
        timeout = value
    }

    override fun getTimeout(): Long {
        return timeout
    }

    @Synchronized
    override fun setExpiry(value: Long) {
        expiry = value
    }

    override fun getExpiry(): Long {
        return expiry
    }

}
