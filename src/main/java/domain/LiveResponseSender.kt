/*
 * Operations for one live survey response: starting it with an id, a token and a message listener,
 * sending answers, quitting, and closing the socket after a delay.
 */
package domain

import live.LiveMessageListener

interface LiveResponseSender {
    fun startResponse(responseId: String, token: String, liveMessageListener: LiveMessageListener)

    fun answerQuestion(questionId: String, actionId: String, text: String)

    fun quitResponse(sendQuit: Boolean)

    fun closeSocketAfterDelay()

    fun sendAnswer(questionId: String, answerValue: String?, answerType: String?)
}
