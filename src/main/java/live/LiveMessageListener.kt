/*
 * Callbacks raised as a live response starts, delivers questions and ends.
 */
package live

interface LiveMessageListener {
    fun onReady()

    fun onMessageReceived()

    fun onResponseStart()

    fun onQuestion(message: LiveMessage)

    fun onQuestionTransition()

    fun onAppStoreRating()

    fun onResponseEnd()
}
