/*
 * Converts a JsonSendLive to and from a JSON object with the keys token, version, type and
 * payload. Reading stores each field in a local nullable as keys arrive in any order. It builds
 * the object only after the whole JSON object is consumed, and fails if any of the three strings
 * is absent or null, while payload may be absent or null. Writing emits all four keys in a fixed
 * order. The three strings share one String adapter, and payload goes through whatever adapter the
 * given Moshi supplies for JsonSendLivePayload.
 */
package app.renlera.sdk.repository.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class JsonSendLiveJsonAdapter(moshi: Moshi) : JsonAdapter<JsonSendLive>() {
    private val options: JsonReader.Options = JsonReader.Options.of("token", "version", "type",
        "payload")

    private val tokenAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "token")

    private val payloadAdapter: JsonAdapter<JsonSendLivePayload?> = moshi.adapter(JsonSendLivePayload::class.java, emptySet(),
        "payload")

    /**
     * The capacity 34 equals the length of the result: 21 characters of prefix, 12 for
     * JsonSendLive and the closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("JsonSendLive").append(')')
    }

    override fun fromJson(reader: JsonReader): JsonSendLive {
        var token: String? = null
        var version: String? = null
        var type: String? = null
        var payload: JsonSendLivePayload? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index within options, or -1 for a key not listed there,
            // which is skipped together with its value. A repeated key overwrites the value read
            // earlier.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> token = tokenAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token",
                    "token", reader)
                1 -> version = tokenAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version",
                    "version", reader)
                2 -> type = tokenAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                    "type", reader)
                3 -> payload = payloadAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Required fields are checked only after endObject, so {"token":"a","version":"1"} reads
        // fine in the loop and then fails here on type.
        return JsonSendLive(
            token = token ?: throw Util.missingProperty("token", "token", reader),
            version = version ?: throw Util.missingProperty("version", "version", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            payload = payload
        )
    }

    override fun toJson(writer: JsonWriter, value: JsonSendLive?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        tokenAdapter.toJson(writer, value.token)
        writer.name("version")
        tokenAdapter.toJson(writer, value.version)
        writer.name("type")
        tokenAdapter.toJson(writer, value.type)
        writer.name("payload")
        payloadAdapter.toJson(writer, value.payload)
        writer.endObject()
    }
}
