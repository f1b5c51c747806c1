/*
 * Converts a JsonTarget to and from a JSON object with the keys id, survey_id, type, operator and
 * value. The value key holds a nested object handled by the adapter Moshi supplies for
 * JsonTargetValue. id, survey_id and type are required non-null strings that share one String
 * adapter, operator is an optional string, and value is required. Reading gathers fields in any
 * key order and checks the required ones only after the object closes. Writing emits all five keys
 * in a fixed order.
 */
package app.renlera.sdk.repository.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class JsonTargetJsonAdapter(moshi: Moshi) : JsonAdapter<JsonTarget>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "survey_id", "type",
        "operator", "value")

    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    private val operatorAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "operator")

    /**
     * This adapter is typed as non-null, yet fromJson still guards against a null result from it
     * before assigning.
     */
    private val valueAdapter: JsonAdapter<JsonTargetValue> = moshi.adapter(JsonTargetValue::class.java,
        emptySet(), "value")

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("JsonTarget").append(')')
    }

    override fun fromJson(reader: JsonReader): JsonTarget {
        var id: String? = null
        var surveyId: String? = null
        var type: String? = null
        var operator: String? = null
        var value: JsonTargetValue? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Keys other than the five in options return -1 and are skipped with their value, and
            // a key seen twice keeps the later value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                1 -> surveyId = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("surveyId",
                    "survey_id", reader)
                2 -> type = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                    reader)
                3 -> operator = operatorAdapter.fromJson(reader)
                // Errors for this field name the property as value__ and the JSON key as value.
                4 -> value = valueAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__",
                    "value", reader)
            }
        }
        reader.endObject()
        // For example {"id":"t1","survey_id":"s1","type":"x"} passes the first three checks and
        // then fails on value, while its missing operator simply becomes null.
        return JsonTarget(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            surveyId = surveyId ?: throw Util.missingProperty("surveyId", "survey_id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            operator = operator,
            value = value ?: throw Util.missingProperty("value__", "value", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: JsonTarget?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("survey_id")
        idAdapter.toJson(writer, value.surveyId)
        writer.name("type")
        idAdapter.toJson(writer, value.type)
        writer.name("operator")
        operatorAdapter.toJson(writer, value.operator)
        writer.name("value")
        valueAdapter.toJson(writer, value.value)
        writer.endObject()
    }
}
