/*
 * End-to-end Robolectric tests of the SDK's REST repositories against a local stub server loaded
 * from stubs/surveys.json. Each test initialises Renlera with the server's API and live URLs. It
 * then reads the resulting DaggerAppComponent from ComponentHolder and uses its providers to reach
 * the repositories. The tests check the session request body and the targeting results after a
 * live answer. They also check that missing ids or a stopped server yield null rather than a
 * request or an exception.
 */
package data

import android.os.Build
import android.os.Looper
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import api.ResponseSessionApi
import api.SessionService
import app.renlera.sdk.Renlera
import di.AppComponent
import di.DaggerAppComponent
import h0.SurveyCardView
import java.io.File
import java.time.Duration
import java.util.Locale
import logging.Logger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.SurveyStubServer

@RunWith(RobolectricTestRunner::class)
class RestRepositoriesTest {
    /**
     * JUnit builds a new instance per test, so every test gets its own started server, which
     * tearDown stops again.
     */
    private val server = SurveyStubServer(File("stubs/surveys.json")).apply { start() }
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @After
    fun tearDown() = server.shutdown()

    /**
     * Polls what up to 200 times and returns its first non-null value. Each miss sleeps 20 ms so
     * network threads can progress, then advances the main looper 100 ms so posted callbacks run.
     * At most about 4 s of real time and 20 s of looper time pass before the AssertionError is
     * thrown.
     */
    private fun <T : Any> waitFor(what: () -> T?): T {
        repeat(200) {
            what()?.let { return it }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        throw AssertionError("timed out")
    }

    private fun init(channelId: String): DaggerAppComponent {
        // Renlera.init leaves its component in ComponentHolder. It is read back here and cast, so
        // the tests can reach the generated providers.
        Renlera.init(activity, channelId, server.apiUrl, server.liveUrl)
        return AppComponent.ComponentHolder.requireComponent() as DaggerAppComponent
    }

    /** Starts the survey as a host does, and waits for its card view. */
    private fun startSurvey(): DaggerAppComponent = init("channel-1").also {
        // The session request's target_id must equal this survey id.
        Renlera.startSurvey(activity, "nps-survey")
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        // Only a SurveyCardView among the content view's children ends the wait; other views are
        // ignored.
        waitFor<SurveyCardView> { (0 until content.childCount).map(content::getChildAt).filterIsInstance<SurveyCardView>().firstOrNull() }
    }

    /**
     * Builds the session repository by hand from the component's shared parts, so
     * fetchResponseSession can be called without starting a survey.
     */
    private fun sessionRepository(c: DaggerAppComponent) = ResponseSessionRepositoryImpl(
        ResponseSessionApi(c.retrofitProvider.get().create(SessionService::class.java), Logger(false)),
        c.cacheRepositoryProvider.get(), Logger(false), c.moshiProvider.get(), c.deviceConfigurationRepositoryProvider.get(),
        c.dataStoreRepositoryProvider.get(), c.targetingCacheRepositoryProvider.get(),
    )

    @Test
    fun responseSessionRequestCarriesTheDeviceAndNavigationBlocks() {
        val component = startSurvey()
        // single() also asserts that one survey start sends exactly one session request.
        val request = server.sessionRequests.single()
        assertEquals("nps-survey", request["target_id"])
        // The device block is built from Build, the default Locale and the stored device id. The
        // SDK version appears both inside the http string and on its own.
        assertEquals(
            mapOf(
                "http" to "Renlera android SDK 1.7.1", "device_type" to "mobile", "brand" to Build.BRAND,
                "os" to Build.VERSION.RELEASE, "screen_id" to component.dataStoreRepositoryProvider.get().getDeviceId(),
                "sdk_version" to "1.7.1", "language" to Locale.getDefault().language, "region" to Locale.getDefault().country,
            ),
            request["device"],
        )
        // The navigation block carries this one key with an empty value.
        assertEquals(mapOf("compliant_targeting_bypass_current_channel" to ""), request["navigation"])
    }

    @Test
    fun targetingCheckEvaluatesEachSurveysRulesForTheRespondent() {
        val component = startSurvey()
        // Answers the started survey, then waits until the server has recorded exactly one answer.
        component.liveSurveyRepositoryProvider.get().answerQuestion("nps-score", "nps-9", "9")
        val answer = waitFor { server.answers.singleOrNull() }

        // After the nps-survey answer, its answered rule is true and its not-answered rule false.
        // The never-answered onboarding survey has its not-answered rule true.
        val result = component.targetingCheckRepositoryProvider.get().checkTargeting(
            "channel-1",
            component.dataStoreRepositoryProvider.get().getRespondentId(),
            mapOf("nps-survey" to listOf("nps-not-answered", "nps-answered"), "onboarding" to listOf("onboarding-not-answered")),
        )!!
        assertEquals(
            mapOf("nps-survey" to mapOf("nps-not-answered" to false, "nps-answered" to true), "onboarding" to mapOf("onboarding-not-answered" to true)),
            result.rules,
        )
        // lastResponseAt holds only the answered survey, at the time the server stored for that
        // answer.
        assertEquals(mapOf("nps-survey" to answer.at), result.lastResponseAt.mapValues { it.value.toString() })
        val targetingCache = component.targetingCacheRepositoryProvider.get()
        targetingCache.setTargetingResult(result)
        // The cache returns the very object stored, not a copy.
        assertSame(result, targetingCache.getTargetingResult())
    }

    @Test
    fun noSessionWithoutChannelIdOrValidRespondentAndNullWhenTheServerIsDown() {
        // An empty channel id gives no session.
        val component = init("")
        val repository = sessionRepository(component)
        assertNull(repository.fetchResponseSession("nps-survey"))

        component.cacheRepositoryProvider.get().setChannelId("channel-1")
        // With a channel id set but a respondent id of one space, the fetch still gives null, and
        // neither attempt reaches the server.
        activity.getSharedPreferences("renlera", 0).edit().putString("respondent_id", " ").commit()
        assertNull(repository.fetchResponseSession("nps-survey"))
        assertTrue(server.sessionRequests.isEmpty())

        activity.getSharedPreferences("renlera", 0).edit().remove("respondent_id").commit()
        // With the blank id removed, the stopped server makes both the session fetch and the
        // targeting check return null rather than throw.
        server.shutdown()
        assertNull(repository.fetchResponseSession("nps-survey"))
        assertNull(component.targetingCheckRepositoryProvider.get().checkTargeting("channel-1", "r", mapOf("nps-survey" to listOf("nps-answered"))))
    }
}
