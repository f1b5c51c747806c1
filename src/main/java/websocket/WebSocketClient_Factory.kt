/*
 * A Dagger factory for WebSocketClient. Each get() pulls the base URL, Moshi, Logger and
 * CoroutineScope from their providers and builds a new client, so each call yields its own
 * connection state.
 */
package websocket

import com.squareup.moshi.Moshi
import dagger.internal.Factory
import kotlinx.coroutines.CoroutineScope
import logging.Logger
import javax.inject.Provider

class WebSocketClient_Factory(
    private val urlProvider: Provider<String>,
    private val moshiProvider: Provider<Moshi>,
    private val loggerProvider: Provider<Logger>,
    private val scopeProvider: Provider<CoroutineScope>
) : Factory<WebSocketClient> {
    override fun get(): WebSocketClient = WebSocketClient(
        urlProvider.get(),
        moshiProvider.get(),
        loggerProvider.get(),
        scopeProvider.get()
    )
}
