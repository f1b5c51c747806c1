/*
 * Converts JsonTagSettings to and from a JSON object with optional position and format strings,
 * both read and written through one nullable String adapter. Reading skips unknown keys and leaves
 * any absent or null key as null, so it never fails on missing data. Writing emits position and
 * then format.
 */
package app.renlera.sdk.repository.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class JsonTagSettingsJsonAdapter(moshi: Moshi) : JsonAdapter<JsonTagSettings>() {
    private val options: JsonReader.Options = JsonReader.Options.of("position", "format")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "position")

    /**
     * The capacity 37 matches the result: 21 characters of prefix, 15 for JsonTagSettings and the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("JsonTagSettings").append(')')
    }

    override fun fromJson(reader: JsonReader): JsonTagSettings {
        var position: String? = null
        var format: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> position = stringAdapter.fromJson(reader)
                1 -> format = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return JsonTagSettings(
            position = position,
            format = format
        )
    }

    /**
     * Throws on a null value rather than writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: JsonTagSettings?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("position")
        stringAdapter.toJson(writer, value.position)
        writer.name("format")
        stringAdapter.toJson(writer, value.format)
        writer.endObject()
    }
}
