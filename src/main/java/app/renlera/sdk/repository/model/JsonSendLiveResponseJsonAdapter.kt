/*
 * Converts a JsonSendLiveResponse to and from JSON, mapping the keys action_id and value_string
 * onto actionId and valueString, while type keeps its name. actionId and type are required
 * non-null strings read through one shared String adapter. valueString may be null or absent and
 * uses a separate nullable String adapter. Reading takes keys in any order and builds the object
 * only once the JSON object is consumed, and writing emits the three keys in a fixed order.
 */
package app.renlera.sdk.repository.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class JsonSendLiveResponseJsonAdapter(moshi: Moshi) : JsonAdapter<JsonSendLiveResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("action_id", "type",
        "value_string")

    private val actionIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "actionId")

    private val valueStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "valueString")

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("JsonSendLiveResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): JsonSendLiveResponse {
        var actionId: String? = null
        var type: String? = null
        var valueString: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Error messages carry both the Kotlin property name and the JSON key, such as
                // actionId and action_id, so a failure can be traced from either side.
                0 -> actionId = actionIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actionId", "action_id", reader)
                1 -> type = actionIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                // A JSON null for value_string is stored as null rather than rejected, and an
                // absent key leaves it null as well.
                2 -> valueString = valueStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return JsonSendLiveResponse(
            actionId = actionId ?: throw Util.missingProperty("actionId", "action_id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            valueString = valueString
        )
    }

    override fun toJson(writer: JsonWriter, value: JsonSendLiveResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("action_id")
        actionIdAdapter.toJson(writer, value.actionId)
        writer.name("type")
        actionIdAdapter.toJson(writer, value.type)
        writer.name("value_string")
        valueStringAdapter.toJson(writer, value.valueString)
        writer.endObject()
    }
}
