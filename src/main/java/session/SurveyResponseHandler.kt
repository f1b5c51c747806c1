package session

import app.renlera.model.QuestionType
import app.renlera.model.SurveyParameters
import domain.LiveResponseSender
import javax.inject.Inject
import javax.inject.Provider
import kotlin.concurrent.thread
import live.LiveMessage
import live.LiveMessageListener
import presentation.SurveyPresenter
import storage.CacheRepository

/**
 * Runs the live response of the cached session: each message it receives is shown through the
 * presenter, and the respondent's answers go back over the socket.
 */
class SurveyResponseHandler @Inject constructor(
    private val liveSurveyRepository: LiveResponseSender,
    private val cacheRepository: CacheRepository,
    private val surveyPresenterProvider: Provider<SurveyPresenter>,
) : LiveMessageListener {
    private val presenter by lazy { surveyPresenterProvider.get() }

    /**
     * The question on screen, which an answer refers to.
     */
    private var current: LiveMessage? = null

    fun start() {
        val session = cacheRepository.getSession() ?: return
        liveSurveyRepository.startResponse(session.responseId.orEmpty(), session.token.orEmpty(), this)
    }

    fun submitRating(index: Int) {
        val message = current ?: return
        val action = (message.choices ?: message.scores)?.getOrNull(index) ?: return
        liveSurveyRepository.answerQuestion(message.questionId, action.id, action.text)
    }

    fun submitText(text: String) {
        val message = current ?: return
        val input = message.input ?: return
        liveSurveyRepository.answerQuestion(message.questionId, input.id, text)
    }

    /**
     * The next queued message, else the pending call to action, else the message-only question is
     * answered with no value.
     */
    fun refresh() {
        val queue = cacheRepository.getQueue()
        val messages = cacheRepository.getMessages()
        when {
            queue.isNotEmpty() -> onQuestion(queue.removeAt(0))
            messages.isNotEmpty() -> onQuestion(messages.removeAt(0))
            else -> current?.let { liveSurveyRepository.sendAnswer(it.questionId, null, null) }
        }
    }

    /**
     * quitResponse sleeps before closing the socket, so it runs off the calling thread.
     */
    fun finish(revenueGenerated: Boolean) {
        thread { liveSurveyRepository.quitResponse(true) }
    }

    override fun onQuestion(message: LiveMessage) {
        current = message
        presenter.render(message, cacheRepository.getSession())
    }

    override fun onAppStoreRating() = presenter.render(SurveyParameters(QuestionType.APP_STORE))

    override fun onResponseEnd() = presenter.render(SurveyParameters(QuestionType.HARD_EXIT))

    override fun onReady() = Unit

    override fun onMessageReceived() = Unit

    override fun onResponseStart() = Unit

    override fun onQuestionTransition() = Unit
}
