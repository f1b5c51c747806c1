/*
 * Converts a JsonSendLivePayload to and from a JSON object with one required answer key, whose
 * value is read and written by the adapter Moshi supplies for JsonSendLiveAnswer. Reading ignores
 * other keys and fails if answer is null or never appears, and writing refuses a null payload.
 */
package app.renlera.sdk.repository.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class JsonSendLivePayloadJsonAdapter(moshi: Moshi) : JsonAdapter<JsonSendLivePayload>() {
    private val options: JsonReader.Options = JsonReader.Options.of("answer")

    private val answerAdapter: JsonAdapter<JsonSendLiveAnswer?> =
        moshi.adapter(JsonSendLiveAnswer::class.java, emptySet(), "answer")

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("JsonSendLivePayload").append(')')
    }

    override fun fromJson(reader: JsonReader): JsonSendLivePayload {
        var answer: JsonSendLiveAnswer? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null for answer fails here at once, while an object lacking the key
                // reaches the missing-property check after endObject.
                0 -> answer = answerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("answer", "answer", reader)
            }
        }
        reader.endObject()
        return JsonSendLivePayload(
            answer = answer ?: throw Util.missingProperty("answer", "answer", reader)
        )
    }

    /**
     * A null value throws instead of writing JSON null, so callers that need null must wrap this
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: JsonSendLivePayload?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("answer")
        answerAdapter.toJson(writer, value.answer)
        writer.endObject()
    }
}
