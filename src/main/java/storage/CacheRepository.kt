package storage

import app.renlera.sdk.survey.model.ResponseSession
import live.LiveMessage

/**
 * The live response's state in memory: its session, the pending call-to-action messages, the
 * queued questions and the channel id.
 */
interface CacheRepository {
    fun getSession(): ResponseSession?

    fun setSession(session: ResponseSession?)

    fun getMessages(): MutableList<LiveMessage>

    fun getQueue(): ArrayList<LiveMessage>

    fun setQueue(queue: ArrayList<LiveMessage>)

    fun getChannelId(): String?

    fun setChannelId(channelId: String?)
}
