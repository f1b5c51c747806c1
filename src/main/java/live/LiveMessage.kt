package live

import app.renlera.sdk.repository.model.JsonLiveAction

/**
 * One step of a live response: a question's message (no call to action), or its call to action
 * with the input, choices or scores it offers. callToActionType is the call to action's type.
 */
data class LiveMessage(
    val questionId: String,
    val text: String,
    val callToActionType: String? = null,
    val input: JsonLiveAction? = null,
    val choices: List<JsonLiveAction>? = null,
    val scores: List<JsonLiveAction>? = null,
)
