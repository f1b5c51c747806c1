/*
 * Converts SendMessage values to and from a JSON object with the keys token, type and payload. The
 * options list fixes each key's index in fromJson's when branches (0 token, 1 type, 2 payload), so
 * the list and the branches must change together. Reading accepts keys in any order and skips
 * unknown ones, while writing emits all three keys in that fixed order.
 */
package app.renlera.sdk.repository.websocket

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SendMessageJsonAdapter(moshi: Moshi) : JsonAdapter<SendMessage>() {
    private val options: JsonReader.Options = JsonReader.Options.of("token", "type", "payload")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "token")
    /**
     * Payload has no fixed shape: Moshi's Object adapter reads it as maps, lists, strings, Double
     * numbers, booleans or null, and writes it according to its runtime type.
     */
    private val payloadAdapter: JsonAdapter<Any> = moshi.adapter(Any::class.java, emptySet(), "payload")

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("SendMessage").append(')')
    }

    override fun fromJson(reader: JsonReader): SendMessage {
        var token: String? = null
        var type: String? = null
        var payload: Any? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> token = stringAdapter.fromJson(reader)
                1 -> type = stringAdapter.fromJson(reader)
                2 -> payload = payloadAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No key is required, so a missing key leaves its field null, and a repeated key keeps the
        // last value read.
        return SendMessage(token, type, payload)
    }

    override fun toJson(writer: JsonWriter, value: SendMessage?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("payload")
        payloadAdapter.toJson(writer, value.payload)
        writer.endObject()
    }
}
