package app.renlera.sdk.repository.model

import com.squareup.moshi.Json

/**
 * Payload of a response.question message: the question's messages, then what the respondent is
 * asked to do. Read by Moshi's KotlinJsonAdapterFactory.
 */
data class JsonLiveMessagePayload(val question: JsonLiveQuestion)

data class JsonLiveQuestion(
    val id: String,
    val messages: List<JsonLiveQuestionMessage>,
    @Json(name = "call_to_action") val callToAction: JsonLiveCallToAction,
)

data class JsonLiveQuestionMessage(val text: String)

/**
 * type is "none", "appstore_rating", "nps", "ces", "email", "long_text", or another type of the
 * choices or input it carries.
 */
data class JsonLiveCallToAction(
    val type: String,
    val input: JsonLiveAction? = null,
    val choices: List<JsonLiveAction>? = null,
    val scores: List<JsonLiveAction>? = null,
)

data class JsonLiveAction(val id: String, val text: String = "")
