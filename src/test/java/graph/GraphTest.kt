package graph

import api.ResponseSessionApi
import api.SessionService
import api.TargetingCheckApi
import api.TargetingService
import app.renlera.sdk.Renlera
import data.ResponseSessionRepositoryImpl
import data.TargetingCheckRepositoryImpl
import di.AppModule
import di.CacheModule
import di.DaggerAppComponent
import di.NetworkModule
import live.LiveMessage
import live.LiveMessageListener
import logging.Logger
import module.DataModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime
import stubs.SurveyStubServer
import java.io.File
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * Builds the whole graph against the stub server: every provider resolves, and a session, its
 * live questions and a targeting check go through the real Retrofit, Moshi and WebSocket.
 */
@RunWith(RobolectricTestRunner::class)
class GraphTest {
    private val server = SurveyStubServer(File("stubs/surveys.json")).apply { start() }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun graphRunsASurveyAgainstTheStubServer() {
        Renlera.context = RuntimeEnvironment.getApplication()
        val c = DaggerAppComponent(AppModule(Renlera, server.apiUrl, server.liveUrl), NetworkModule(), DataModule(), CacheModule())
        assertSame(c.renleraControllerProvider.get(), c.renleraControllerProvider.get())
        c.createLiveSurveyController()

        val moshi = c.moshiProvider.get()
        val date = ZonedDateTime.of(LocalDateTime.of(2024, 1, 2, 3, 4, 5), ZoneOffset.ofHours(2))
        val dates = moshi.adapter(ZonedDateTime::class.java)
        assertEquals(date, dates.fromJson(dates.toJson(date)))
        assertEquals(mapOf("a" to 1.0), c.hashMapJsonAdapterProvider.get().fromJson("{\"a\":1}"))

        val store = c.dataStoreRepositoryProvider.get()
        assertEquals(store.getDeviceId(), store.getRespondentId())
        val cache = c.cacheRepositoryProvider.get()
        cache.setChannelId("ch1")
        val logger = Logger(false)
        val retrofit = c.retrofitProvider.get()
        val session = ResponseSessionRepositoryImpl(
            ResponseSessionApi(retrofit.create(SessionService::class.java), logger), cache, logger, moshi,
            c.deviceConfigurationRepositoryProvider.get(), store, c.targetingCacheRepositoryProvider.get()
        ).fetchResponseSession("nps-survey")!!
        cache.setSession(session)

        val questions = LinkedBlockingQueue<LiveMessage>()
        val live = c.liveSurveyRepositoryProvider.get()
        live.startResponse(session.responseId!!, session.token!!, object : LiveMessageListener {
            override fun onReady() = Unit
            override fun onMessageReceived() = Unit
            override fun onResponseStart() = Unit
            override fun onQuestion(message: LiveMessage) = questions.put(message)
            override fun onQuestionTransition() = Unit
            override fun onAppStoreRating() = Unit
            override fun onResponseEnd() = Unit
        })
        val first = questions.poll(10, TimeUnit.SECONDS)!!
        assertEquals("nps-score", first.questionId)
        live.answerQuestion(first.questionId, first.scores!![9].id, "9")
        assertEquals("nps-better", questions.poll(10, TimeUnit.SECONDS)!!.questionId)

        val result = TargetingCheckRepositoryImpl(TargetingCheckApi(retrofit.create(TargetingService::class.java), logger))
            .checkTargeting("ch1", store.getRespondentId(), mapOf("nps-survey" to listOf("nps-answered")))!!
        assertTrue(result.rules.getValue("nps-survey").getValue("nps-answered"))
    }
}
