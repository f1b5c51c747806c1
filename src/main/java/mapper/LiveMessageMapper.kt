package mapper

import app.renlera.sdk.repository.model.JsonLiveAction
import app.renlera.sdk.repository.model.JsonLiveResponseMessage
import live.LiveMessage

/**
 * Turns a response.question message into LiveMessages: one per question message, and one for its
 * call to action, which carries the question's last message as its text.
 */
object LiveMessageMapper {
    fun toQuestions(message: JsonLiveResponseMessage): List<LiveMessage> =
        message.payload.question.run { messages.map { LiveMessage(id, it.text) } }

    fun toInputMessage(message: JsonLiveResponseMessage): LiveMessage =
        toCallToAction(message, input = message.payload.question.callToAction.input)

    fun toChoicesMessage(message: JsonLiveResponseMessage): LiveMessage =
        toCallToAction(message, choices = message.payload.question.callToAction.choices)

    fun toScoresMessage(message: JsonLiveResponseMessage): LiveMessage =
        toCallToAction(message, scores = message.payload.question.callToAction.scores)

    private fun toCallToAction(
        message: JsonLiveResponseMessage,
        input: JsonLiveAction? = null,
        choices: List<JsonLiveAction>? = null,
        scores: List<JsonLiveAction>? = null,
    ): LiveMessage = message.payload.question.run {
        LiveMessage(id, messages.lastOrNull()?.text.orEmpty(), callToAction.type, input, choices, scores)
    }
}
