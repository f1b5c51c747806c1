/*
 * Converts SettingsParams values to and from a JSON object that holds two color strings and the
 * whitemark flag. Every field is optional and unknown keys are skipped. The options order gives
 * responseBackgroundColor index 0, responseTextColor 1 and whitemark 2 in fromJson's when
 * branches.
 */
package app.renlera.sdk.survey.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SettingsParamsJsonAdapter(moshi: Moshi) : JsonAdapter<SettingsParams>() {
    private val options: JsonReader.Options = JsonReader.Options.of("responseBackgroundColor", "responseTextColor",
            "whitemark")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "responseBackgroundColor")
    /**
     * Asking for the boxed Boolean class lets the flag hold three states (true, false or null),
     * which a primitive boolean cannot.
     */
    private val whitemarkAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
            "whitemark")

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("SettingsParams").append(')')
    }

    override fun fromJson(reader: JsonReader): SettingsParams {
        var responseBackgroundColor: String? = null
        var responseTextColor: String? = null
        var whitemark: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> responseBackgroundColor = stringAdapter.fromJson(reader)
                1 -> responseTextColor = stringAdapter.fromJson(reader)
                // When the key is absent, whitemark stays null, so callers see null rather than
                // false for an unset flag.
                2 -> whitemark = whitemarkAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SettingsParams(responseBackgroundColor, responseTextColor, whitemark)
    }

    override fun toJson(writer: JsonWriter, value: SettingsParams?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Output keys follow the options order whatever order they were read in, so a round trip
        // can reorder the object's keys.
        writer.beginObject()
        writer.name("responseBackgroundColor")
        stringAdapter.toJson(writer, value.responseBackgroundColor)
        writer.name("responseTextColor")
        stringAdapter.toJson(writer, value.responseTextColor)
        writer.name("whitemark")
        whitemarkAdapter.toJson(writer, value.whitemark)
        writer.endObject()
    }
}
