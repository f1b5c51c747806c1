/*
 * Pairs a channel id with that channel's time as a LocalDateTime.
 */
package channel

import org.threeten.bp.LocalDateTime

data class ChannelState(val channelId: String, val channelTime: LocalDateTime)
