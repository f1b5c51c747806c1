/*
 * Converts Settings values to and from a JSON object with iconUrl, title, subtitle and params.
 * params is a nested object handled by the SettingsParams adapter, which is taken from the same
 * Moshi instance. All four fields are optional, so a missing key still yields a Settings with that
 * field null, and unknown keys are skipped. The options list fixes each key's index in fromJson's
 * when branches.
 */
package app.renlera.sdk.survey.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SettingsJsonAdapter(moshi: Moshi) : JsonAdapter<Settings>() {
    private val options: JsonReader.Options = JsonReader.Options.of("iconUrl", "title", "subtitle", "params")
    /**
     * This one String adapter is shared by iconUrl, title and subtitle.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "iconUrl")
    private val paramsAdapter: JsonAdapter<SettingsParams> = moshi.adapter(SettingsParams::class.java, emptySet(), "params")

    /**
     * Capacity 30 is the exact length of the result: 21 characters of prefix, 8 for Settings and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Settings").append(')')
    }

    override fun fromJson(reader: JsonReader): Settings {
        var iconUrl: String? = null
        var title: String? = null
        var subtitle: String? = null
        var params: SettingsParams? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> iconUrl = stringAdapter.fromJson(reader)
                1 -> title = stringAdapter.fromJson(reader)
                2 -> subtitle = stringAdapter.fromJson(reader)
                3 -> params = paramsAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Settings(iconUrl, title, subtitle, params)
    }

    override fun toJson(writer: JsonWriter, value: Settings?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("iconUrl")
        stringAdapter.toJson(writer, value.iconUrl)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("subtitle")
        stringAdapter.toJson(writer, value.subtitle)
        writer.name("params")
        paramsAdapter.toJson(writer, value.params)
        writer.endObject()
    }
}
