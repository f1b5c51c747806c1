/*
 * Holds one live response's state in the fields of a single instance. Setters replace references
 * and getters return them, so callers share state only when they hold the same instance.
 */
package repository

import app.renlera.sdk.survey.model.ResponseSession
import dagger.internal.Factory
import live.LiveMessage
import storage.CacheRepository
import javax.inject.Inject

/**
 * Kept in memory. Every member is synchronized; the lists are handed out as they are, not copied.
 */
class CacheRepositoryImpl @Inject constructor() : CacheRepository {
    private var session: ResponseSession? = null
    /**
     * Fixed for the instance's life, so every getMessages call returns the same list.
     */
    private val messages: MutableList<LiveMessage> = mutableListOf()
    /**
     * Replaced wholesale by setQueue; a list fetched earlier keeps pointing at the old queue.
     */
    private var queue: ArrayList<LiveMessage> = arrayListOf()
    private var channelId: String? = null

    @Synchronized
    override fun getSession(): ResponseSession? = session

    @Synchronized
    override fun setSession(session: ResponseSession?) {
        this.session = session
    }

    @Synchronized
    override fun getMessages(): MutableList<LiveMessage> = messages

    @Synchronized
    override fun getQueue(): ArrayList<LiveMessage> = queue

    @Synchronized
    override fun setQueue(queue: ArrayList<LiveMessage>) {
        this.queue = queue
    }

    @Synchronized
    override fun getChannelId(): String? = channelId

    @Synchronized
    override fun setChannelId(channelId: String?) {
        this.channelId = channelId
    }
}

/**
 * Has no dependencies, so one shared factory sits in InstanceHolder, yet each get still makes a
 * new, empty cache.
 */
class CacheRepositoryImpl_Factory : Factory<CacheRepositoryImpl> {
    override fun get(): CacheRepositoryImpl = CacheRepositoryImpl()

    object InstanceHolder {
        @JvmField val INSTANCE = CacheRepositoryImpl_Factory()
    }
}
