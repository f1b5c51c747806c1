package websocket

import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineScope
import logging.Logger
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * One live connection at a time. Its events go to messageListener, on OkHttp's thread.
 */
class WebSocketClient(
    private val url: String,
    val moshi: Moshi,
    val logger: Logger,
    scope: CoroutineScope,
) {
    private val client = OkHttpClient()
    var messageListener: WebSocketMessageListener? = null
    var token: String? = null
    var responseId: String? = null
    /** The open socket, or null. */
    @Volatile var webSocket: WebSocket? = null

    /** The open socket; one is opened first when none is. */
    val socket: WebSocket
        @Synchronized get() = webSocket ?: client.newWebSocket(
            Request.Builder().url("$url?token=$token&response_id=$responseId").build(),
            object : WebSocketListener() {
                override fun onOpen(webSocket: WebSocket, response: Response) {
                    messageListener?.onSocketReady()
                }

                override fun onMessage(webSocket: WebSocket, text: String) {
                    messageListener?.onMessage(text)
                }

                override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                    forget(webSocket, "closed: $code $reason")
                }

                override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                    forget(webSocket, "failed: ${t.localizedMessage}")
                }
            }
        ).also { webSocket = it }

    @Synchronized
    fun closeSocket() {
        webSocket?.close(1000, null)
        webSocket = null
    }

    /** A socket that ends is forgotten only if it is still the open one, not a newer one. */
    @Synchronized
    private fun forget(ended: WebSocket, message: String) {
        if (webSocket === ended) webSocket = null
        logger.log("WEBSOCKET", message)
    }
}
