// Stand-in for Renlera's backend, written here from the SDK's calls: serves the surveys in
// surveys.json over the SDK's HTTP API (response sessions, targeting check) and live WebSocket.
package stubs

import com.squareup.moshi.Moshi
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.io.File
import java.net.InetAddress
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter.ISO_LOCAL_DATE_TIME
import java.time.temporal.ChronoUnit.SECONDS
import java.util.Collections
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

typealias Json = Map<String, Any?>

data class RecordedAnswer(val responseId: String, val respondentId: String, val surveyId: String,
    val questionId: String, val actionId: String?, val value: String?, val at: String)

@Suppress("UNCHECKED_CAST")
class SurveyStubServer(surveysFile: File) {
    private val json = Moshi.Builder().build().adapter(Any::class.java).serializeNulls()
    private val surveys = (json.fromJson(surveysFile.readText()) as Json)["surveys"] as Map<String, Json>
    private val server = MockWebServer()
    private var host = "127.0.0.1"
    private class Session(val token: String, val surveyId: String, val respondentId: String) { var index = 0 }
    private val sessions = ConcurrentHashMap<String, Session>()
    private val sessionLog = Collections.synchronizedList(mutableListOf<Json>())
    private val answerLog = Collections.synchronizedList(mutableListOf<RecordedAnswer>())
    private val quitLog = Collections.synchronizedList(mutableListOf<String>())
    val sessionRequests: List<Json> get() = synchronized(sessionLog) { sessionLog.toList() }
    val answers: List<RecordedAnswer> get() = synchronized(answerLog) { answerLog.toList() }
    val quits: List<String> get() = synchronized(quitLog) { quitLog.toList() }
    val apiUrl: String get() = "http://$host:${server.port}/api/"
    val liveUrl: String get() = "ws://$host:${server.port}/live"

    fun start(host: String = "127.0.0.1", port: Int = 0) {
        this.host = host
        server.dispatcher = object : Dispatcher() { override fun dispatch(request: RecordedRequest) = handle(request) }
        server.start(InetAddress.getByName(host), port)
    }

    fun shutdown() = server.shutdown()

    private fun now() = LocalDateTime.now().truncatedTo(SECONDS).format(ISO_LOCAL_DATE_TIME)
    private fun status(code: Int) = MockResponse().setResponseCode(code)
    private fun ok(body: Any) = MockResponse().setHeader("Content-Type", "application/json").setBody(json.toJson(body))

    private fun handle(request: RecordedRequest): MockResponse {
        val body = request.body.readUtf8()
        println("${request.method} ${request.path} $body")
        val url = request.requestUrl ?: return status(400)
        val path = url.pathSegments.joinToString("/", "/")
        if (request.method == "GET" && path == "/live") {
            val id = url.queryParameter("response_id") ?: return status(404)
            val s = sessions[id]?.takeIf { it.token == url.queryParameter("token") } ?: return status(404)
            return MockResponse().withWebSocketUpgrade(Live(id, s))
        }
        if (request.method != "POST") return status(404)
        val req = runCatching { json.fromJson(body) as Json }.getOrNull() ?: return status(400)
        Regex("/api/channels/([^/]+)/response-sessions").matchEntire(path)
            ?.let { return newSession(it.groupValues[1], req) }
        Regex("/api/channels/[^/]+/respondents/([^/]+)/targeting/check").matchEntire(path)
            ?.let { return targeting(it.groupValues[1], req) }
        return status(404)
    }

    private fun newSession(channelId: String, req: Json): MockResponse {
        sessionLog += req
        val surveyId = req["target_id"] as? String ?: return status(404)
        val survey = surveys[surveyId] ?: return status(404)
        val respondentId = req["respondent_id"] as? String ?: UUID.randomUUID().toString()
        val id = UUID.randomUUID().toString()
        val token = UUID.randomUUID().toString().replace("-", "")
        sessions[id] = Session(token, surveyId, respondentId)
        return ok(mapOf("channel_id" to channelId, "respondent_id" to respondentId, "survey_id" to surveyId,
            "response_id" to id, "created_at" to now(), "status" to "started", "token" to token,
            "widget_settings" to survey["widget_settings"], "tag_settings" to survey["tag_settings"]))
    }

    private fun targeting(respondentId: String, req: Json): MockResponse {
        val asked = req["surveys"] as? Map<String, List<String>> ?: return status(400)
        val mine = answers.filter { it.respondentId == respondentId && it.surveyId in asked }
        val rules = asked.mapValues { (surveyId, ruleIds) ->
            val answered = mine.any { it.surveyId == surveyId }
            val types = (surveys[surveyId]?.get("rules") as? List<Json>).orEmpty().associate { it["id"] to it["type"] }
            if (surveyId !in surveys) emptyMap()
            else ruleIds.associateWith { when (types[it]) { "answered" -> answered; "not_answered" -> !answered; else -> false } }
        }
        val last = mine.groupBy { it.surveyId }.mapValues { (_, a) -> a.maxOf { it.at } }
        return ok(mapOf("last_responses_at" to last, "rules" to rules))
    }

    private inner class Live(val responseId: String, val s: Session) : WebSocketListener() {
        val questions = surveys.getValue(s.surveyId)["questions"] as List<Any?>

        override fun onMessage(webSocket: WebSocket, text: String) {
            println("WS $responseId <- $text")
            val msg = runCatching { json.fromJson(text) as Json }.getOrNull()
            if (msg?.get("token") != s.token) { webSocket.close(1008, "bad token"); return }
            synchronized(s) { when (msg["type"]) {
                "response.start" -> { send(webSocket, "response.start", emptyMap<String, Any>()); s.index = 0; next(webSocket) }
                "response.answer" -> if (record(msg)) { s.index++; next(webSocket) }
                "response.quit" -> { quitLog += responseId; webSocket.close(1000, null) }
            } }
        }

        fun record(msg: Json): Boolean {
            val answer = (msg["payload"] as? Json)?.get("answer") as? Json ?: return false
            val value = (answer["values"] as? List<*>)?.firstOrNull() as? Json
            answerLog += RecordedAnswer(responseId, s.respondentId, s.surveyId, answer["question_id"] as? String ?: return false,
                value?.get("action_id") as? String, value?.get("value_string") as? String, now())
            return true
        }

        fun next(ws: WebSocket) = questions.getOrNull(s.index)?.let { send(ws, "response.question", mapOf("question" to it)) }
            ?: send(ws, "response.end", emptyMap<String, Any>())

        fun send(ws: WebSocket, type: String, payload: Any) {
            val text = json.toJson(mapOf("sid" to UUID.randomUUID().toString(), "room_id" to responseId, "type" to type, "payload" to payload))
            println("WS $responseId -> $text")
            ws.send(text)
        }
    }
}

fun main(args: Array<String>) {
    val server = SurveyStubServer(File(args.getOrElse(2) { "stubs/surveys.json" }))
    server.start(args.getOrElse(1) { "127.0.0.1" }, args.getOrElse(0) { "0" }.toInt())
    println("Renlera stub server: api=${server.apiUrl} live=${server.liveUrl}")
    Thread.currentThread().join()
}
