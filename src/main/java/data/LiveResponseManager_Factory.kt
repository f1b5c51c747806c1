/*
 * Dagger factory for LiveResponseManager that holds eight providers. On each get() it resolves
 * them and passes, by position, the WebSocket client, the incoming and outgoing Moshi adapters,
 * the cache and data-store repositories, the id generator, the clock and the logger.
 */
package data

import app.renlera.sdk.repository.model.JsonLiveResponseMessage
import app.renlera.sdk.repository.model.JsonSendLive
import com.squareup.moshi.JsonAdapter
import dagger.internal.Factory
import logging.Logger
import org.threeten.bp.Clock
import storage.CacheRepository
import storage.DataStoreRepository
import util.UniqueIdGenerator
import websocket.WebSocketClient
import javax.inject.Provider

class LiveResponseManager_Factory(
    private val webSocketClientProvider: Provider<WebSocketClient>,
    private val messageAdapterProvider: Provider<JsonAdapter<JsonLiveResponseMessage>>,
    private val sendLiveAdapterProvider: Provider<JsonAdapter<JsonSendLive>>,
    private val cacheRepositoryProvider: Provider<CacheRepository>,
    private val uniqueIdGeneratorProvider: Provider<UniqueIdGenerator>,
    private val clockProvider: Provider<Clock>,
    private val dataStoreRepositoryProvider: Provider<DataStoreRepository>,
    private val sdkLogProvider: Provider<Logger>
) : Factory<LiveResponseManager> {
    /**
     * Builds a new manager per call, and the argument order must follow the constructor. The two
     * JsonAdapter arguments differ only by type argument, which the compiler still checks.
     */
    override fun get(): LiveResponseManager = LiveResponseManager(
        webSocketClientProvider.get(),
        messageAdapterProvider.get(),
        sendLiveAdapterProvider.get(),
        cacheRepositoryProvider.get(),
        uniqueIdGeneratorProvider.get(),
        clockProvider.get(),
        dataStoreRepositoryProvider.get(),
        sdkLogProvider.get()
    )
}
