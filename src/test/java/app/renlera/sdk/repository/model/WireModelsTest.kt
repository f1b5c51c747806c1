/*
 * Checks the Moshi instance from NetworkModule against the wire models. Required keys that are
 * missing or null must fail with JsonDataException and a path message. Optional session fields
 * must default to null. Models written to JSON and read back must equal the originals. A
 * debug_log_level key must not affect the parsed settings.
 */
package app.renlera.sdk.repository.model

import com.squareup.moshi.JsonDataException
import di.NetworkModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime

class WireModelsTest {
    private val moshi = NetworkModule().provideMoshi()

    /**
     * Writes value with the adapter for its class, parses the result back and asserts equality, so
     * any field the adapter drops or alters fails the test.
     */
    private inline fun <reified T> roundTrip(value: T) =
        assertEquals(value, moshi.adapter(T::class.java).run { fromJson(toJson(value)) })

    @Test
    fun requiredKeysMissingOrNullFailAsTheAdaptersSay() {
        val messages = moshi.adapter(JsonLiveResponseMessage::class.java)
        // A payload with a question id, an empty messages list and a call_to_action type, used by
        // the first two parses below.
        val payload = """{"question":{"id":"q","messages":[],"call_to_action":{"type":"none"}}}"""
        assertEquals("q", messages.fromJson("""{"sid":"s","room_id":"r","type":"response.question","payload":$payload}""")!!.payload.question.id)
        // A missing sid fails at the root path $, even though room_id, type and payload are all
        // present.
        assertEquals(
            "Required value 'sid' missing at $",
            assertThrows(JsonDataException::class.java) { messages.fromJson("""{"room_id":"r","type":"t","payload":$payload}""") }.message,
        )
        // An explicit null reports both the property name roomId and its JSON name room_id, at
        // path $.room_id. The parse fails there, before the absent type and payload are reached.
        assertEquals(
            "Non-null value 'roomId' (JSON name 'room_id') was null at $.room_id",
            assertThrows(JsonDataException::class.java) { messages.fromJson("""{"sid":"s","room_id":null}""") }.message,
        )
        val sessions = moshi.adapter(JsonResponseSession::class.java)
        // With only status present, every other session field reads as null. A body with token
        // alone fails, so status is required.
        assertEquals(JsonResponseSession(null, null, null, null, null, "started", null, null, null), sessions.fromJson("""{"status":"started"}"""))
        assertThrows(JsonDataException::class.java) { sessions.fromJson("""{"token":"t"}""") }
        // A targeting check with rules alone fails, so its other map is required too.
        assertThrows(JsonDataException::class.java) { moshi.adapter(JsonTargetingCheck::class.java).fromJson("""{"rules":{}}""") }
        // A null type in a sent live response is rejected.
        assertThrows(JsonDataException::class.java) { moshi.adapter(JsonSendLiveResponse::class.java).fromJson("""{"action_id":"a","type":null}""") }
    }

    @Test
    fun modelsWrittenAndReadBackAreTheSame() {
        // The same local time feeds the ZonedDateTime at +02:00 in the answer and the
        // LocalDateTime fields of the session and the targeting check, so both time adapters are
        // exercised.
        val time = LocalDateTime.of(2026, 12, 17, 10, 15, 30)
        roundTrip(
            JsonSendLive(
                "token", "1.7.1", "response.answer",
                JsonSendLivePayload(
                    JsonSendLiveAnswer("id", "q", listOf(JsonSendLiveResponse("a", "string", "9")), ZonedDateTime.of(time, ZoneOffset.ofHours(2))),
                ),
            ),
        )
        roundTrip(
            JsonResponseSession(
                "c", "r", "s", "resp", time, "started", "t",
                JsonWidgetSettings("icon", "title", "subtitle", JsonSettingsParams("#FFFFFF", "#222222", true)),
                JsonTagSettings("bottom-left", "card"),
            ),
        )
        roundTrip(JsonTargetingCheck(mapOf("s" to time), mapOf("s" to mapOf("rule" to true))))
    }

    @Test
    fun settingsParamsReadWhitemarkAndSkipADebugLogLevel() {
        val params = moshi.adapter(JsonSettingsParams::class.java)
        // Writing the flag emits whitemark as true. Reading ignores debug_log_level and gives
        // params equal to ones with only whitemark set.
        assertTrue(params.toJson(JsonSettingsParams(null, null, true)).contains("\"whitemark\":true"))
        assertEquals(JsonSettingsParams(null, null, true), params.fromJson("""{"debug_log_level":"info","whitemark":true}"""))
    }
}
