/*
 * Callbacks WebSocketClient uses to report an opened socket and each text message.
 */
package websocket

interface WebSocketMessageListener {
    fun onSocketReady()

    fun onMessage(message: String)
}
