/*
 * Runs a live survey response over a WebSocket. startResponse stores the caller's
 * LiveMessageListener, makes this manager the socket client's listener and sends a response.start
 * message; after that, onSocketReady and onMessage pass server events back to that listener.
 * Incoming question frames are parsed and mapped to LiveMessage objects. In card format the first
 * question is emitted and any follow-ups are cached or queued; otherwise the questions are emitted
 * one after another with timed transition pauses. Answers and the quit message are sent only while
 * the client holds an open webSocket, and several paths block the calling thread with
 * Thread.sleep.
 */
package data

import app.renlera.sdk.repository.model.JsonLiveResponseMessage
import app.renlera.sdk.repository.model.JsonSendLive
import app.renlera.sdk.repository.model.JsonSendLiveAnswer
import app.renlera.sdk.repository.model.JsonSendLivePayload
import app.renlera.sdk.repository.model.JsonSendLiveResponse
import app.renlera.sdk.repository.websocket.SendMessage
import com.squareup.moshi.JsonAdapter
import websocket.WebSocketClient
import websocket.WebSocketMessageListener
import logging.Logger
import live.LiveMessage
import live.LiveMessageListener
import domain.LiveResponseSender
import storage.CacheRepository
import storage.DataStoreRepository
import mapper.LiveMessageMapper
import util.UniqueIdGenerator
import java.util.UUID
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import org.threeten.bp.Clock
import org.threeten.bp.ZonedDateTime

@Singleton
class LiveResponseManager @Inject constructor(
    private val webSocketClient: WebSocketClient,
    private val messageAdapter: JsonAdapter<JsonLiveResponseMessage>,
    @Named("MoshiSendLiveAdapter") private val sendLiveAdapter: JsonAdapter<JsonSendLive>,
    private val cacheRepository: CacheRepository,
    private val uniqueIdGenerator: UniqueIdGenerator,
    private val clock: Clock,
    private val dataStoreRepository: DataStoreRepository,
    private val sdkLog: Logger,
) : LiveResponseSender, WebSocketMessageListener {

    /**
     * Receives the parsed live events. It stays null until startResponse runs, and every callback
     * uses a safe call, so events that arrive before then are dropped.
     */
    private var messageListener: LiveMessageListener? = null

    /**
     * Start a response session over Socket
     * @param responseId the responseId for the WebSocket
     */
    override fun startResponse(responseId: String, token: String, liveMessageListener: LiveMessageListener) {
        messageListener = liveMessageListener
        webSocketClient.apply {
            // Inside apply the implicit receiver is the client, so this sets the client's listener
            // to this manager, which routes socket callbacks to onSocketReady and onMessage.
            messageListener = this@LiveResponseManager
            this.token = token
            this.responseId = responseId
            closeSocket()
            logger.log("WEBSOCKET", "SEND START")
            // The start message carries the session token, just like quit and answer messages.
            socket.send(
                moshi.adapter(SendMessage::class.java).toJson(
                    SendMessage(
                        token = token,
                        type = "response.start",
                    )
                )
            )
        }
    }

    /**
     * Forwards the arguments in order, so actionId becomes the answer value and text fills the
     * third field of the value entry. With an empty actionId the answer is sent with no values.
     */
    override fun answerQuestion(questionId: String, actionId: String, text: String) {
        sendAnswer(questionId, actionId, text)
    }

    /**
     * Quit the socket session and close the live by sending a response.quit message
     *
     * @param sendQuit A boolean to indicate whether we should send a response quit or not
     */
    override fun quitResponse(sendQuit: Boolean) {
        // The quit message is built only when sendQuit is true and the cached session has a
        // non-blank token and responseId. return@apply leaves just this block, so the socket below
        // is still cancelled either way.
        cacheRepository.getSession().apply {
            val token = this?.token
            val responseId = this?.responseId

            if (!sendQuit || this == null || token.isNullOrBlank() || responseId.isNullOrBlank()) {
                return@apply
            }

            val sendData = JsonSendLive(
                token = token,
                version = "1.7.1",
                type = "response.quit",
            )
            val text = sendLiveAdapter.toJson(sendData)
            webSocketClient.logger.log("WEBSOCKET SEND", text)

            // With no open socket the quit text is logged but not sent.
            if (webSocketClient.webSocket != null) {
                webSocketClient.socket.send(text)
            }
        }

        webSocketClient.run {
            if (webSocket != null) {
                // The calling thread waits three seconds after the quit message above before the
                // socket is cancelled. Nothing is cancelled when no socket is open.
                Thread.sleep(3000)
                socket.cancel()
            }
        }
    }

    /**
     * Closing the websocket after delay
     */
    override fun closeSocketAfterDelay() {
        // Blocks the calling thread for two seconds before closing.
        Thread.sleep(2000)
        webSocketClient.closeSocket()
    }

    override fun onSocketReady() {
        messageListener?.onReady()
    }

    override fun onMessage(message: String) {
        // Every incoming frame is logged and reported through onMessageReceived before its type is
        // checked.
        sdkLog.log("WS-RESPONSE", message)
        messageListener?.onMessageReceived()
        // The type is found by substring search on the raw text, and question is tested first. A
        // question frame that also contains the text response.start or response.end only takes the
        // question path.
        if (message.contains("response.question")) {
            val messageObject: JsonLiveResponseMessage? = messageAdapter.fromJson(message)
            messageObject?.apply {

                val currentSession = cacheRepository.getSession()
                // A missing session is handled the same way as card format.
                if (currentSession == null || currentSession.isCardFormat) {
                    // Card format: no delayed emission, extra messages are queued
                    val callToAction = payload.question.callToAction
                    // For input, choices and scores, a payload that maps to several questions
                    // emits the first, queues the rest and appends the call-to-action message to
                    // the cached messages. With a single question, that message is emitted
                    // directly and nothing is cached. Example: three questions with choices give
                    // onQuestion(q0), a queue of q1 and q2, and a cached choices message.
                    val liveMessage: LiveMessage = when {
                        callToAction.input != null -> {
                            if (!emitFirstAndQueueRest(this)) {
                                messageListener?.onQuestion(LiveMessageMapper.toInputMessage(this))
                                return@apply
                            }
                            LiveMessageMapper.toInputMessage(this)
                        }
                        callToAction.choices != null -> {
                            if (!emitFirstAndQueueRest(this)) {
                                messageListener?.onQuestion(LiveMessageMapper.toChoicesMessage(this))
                                return@apply
                            }
                            LiveMessageMapper.toChoicesMessage(this)
                        }
                        callToAction.scores != null -> {
                            if (!emitFirstAndQueueRest(this)) {
                                messageListener?.onQuestion(LiveMessageMapper.toScoresMessage(this))
                                return@apply
                            }
                            LiveMessageMapper.toScoresMessage(this)
                        }
                        // A none call to action caches nothing. Either the first of several
                        // questions is emitted with the rest queued, or the single question is
                        // emitted.
                        callToAction.type == "none" -> {
                            if (!emitFirstAndQueueRest(this)) {
                                messageListener?.onQuestion(LiveMessageMapper.toQuestions(this)[0])
                            }
                            return@apply
                        }
                        else -> {
                            // Any call-to-action type other than appstore_rating is ignored here.
                            if (callToAction.type == "appstore_rating") {
                                messageListener?.onAppStoreRating()
                            }
                            return@apply
                        }
                    }
                    cacheRepository.getMessages().add(liveMessage)
                    return@apply
                }
                when {
                    // Outside card format, all mapped questions are emitted first and the
                    // call-to-action message comes after them. A none call to action is answered
                    // at once with no values, and unknown types are ignored.
                    payload.question.callToAction.input != null -> {
                        emitMessagesWithDelay(this)
                        messageListener?.onQuestion(LiveMessageMapper.toInputMessage(this))
                    }
                    payload.question.callToAction.choices != null -> {
                        emitMessagesWithDelay(this)
                        messageListener?.onQuestion(LiveMessageMapper.toChoicesMessage(this))
                    }
                    payload.question.callToAction.scores != null -> {
                        emitMessagesWithDelay(this)
                        messageListener?.onQuestion(LiveMessageMapper.toScoresMessage(this))
                    }
                    payload.question.callToAction.type == "none" -> {
                        emitMessagesWithDelay(this)
                        sendAnswer(payload.question.id, null, null)
                    }
                    payload.question.callToAction.type == "appstore_rating" -> {
                        messageListener?.onAppStoreRating()
                    }
                }
            }
        } else if (message.contains("response.start")) {
            messageListener?.onResponseStart()
        } else if (message.contains("response.end")) {
            messageListener?.onResponseEnd()
        }
    }

    /**
     * Returns true only when the payload maps to more than one question. It then emits the first,
     * clears the cached messages and replaces the queue with the rest, so four questions leave
     * three queued. With zero or one question it changes nothing and returns false.
     */
    private fun emitFirstAndQueueRest(messageObject: JsonLiveResponseMessage): Boolean {
        val questions = LiveMessageMapper.toQuestions(messageObject)
        return if (questions.size > 1) {
            messageListener?.onQuestion(questions[0])
            cacheRepository.getMessages().clear()
            cacheRepository.setQueue(ArrayList(questions.subList(1, questions.size)))
            true
        } else {
            false
        }
    }

    private fun emitMessagesWithDelay(messageObject: JsonLiveResponseMessage) {
        val messages = LiveMessageMapper.toQuestions(messageObject)
        // This is read once, before the loop. When the queue holds anything, each message is
        // preceded by a 0.5 s pause, onQuestionTransition and a 1 s pause, so two messages block
        // the caller for 3 s. An empty queue emits them all at once.
        val transition = cacheRepository.getQueue().isEmpty()
        messages.forEach {
            if (!transition) {
                Thread.sleep(500)
                messageListener?.onQuestionTransition()
                Thread.sleep(1000)
            }
            messageListener?.onQuestion(it)
        }
    }

    override fun sendAnswer(questionId: String, answerValue: String?, answerType: String?) {
        // Returns without sending when there is no cached session or when its token or responseId
        // is null or blank.
        val session = cacheRepository.getSession() ?: return
        val token = session.token
        if (token.isNullOrBlank()) return
        val responseId = session.responseId
        if (responseId.isNullOrBlank()) return

        // A null or empty answerValue sends an empty values list, which is how a none call to
        // action gets answered.
        val values = if (answerValue.isNullOrEmpty()) {
            emptyList()
        } else {
            listOf(JsonSendLiveResponse(answerValue, "string", answerType))
        }

        // Each call gets a fresh random answer id, so resending the same answer produces two
        // answers with different ids. createdAt is taken from the injected clock.
        val sendData = JsonSendLive(
            token = token,
            version = "1.7.1",
            type = "response.answer",
            payload = JsonSendLivePayload(
                answer = JsonSendLiveAnswer(
                    id = UUID.randomUUID().toString(),
                    questionId = questionId,
                    values = values,
                    createdAt = ZonedDateTime.now(clock),
                )
            )
        )
        val text = sendLiveAdapter.toJson(sendData)
        webSocketClient.logger.log("WEBSOCKET SEND", text)

        // With no open socket the answer is only logged and never sent.
        if (webSocketClient.webSocket != null) {
            webSocketClient.socket.send(text)
        }
    }
}
