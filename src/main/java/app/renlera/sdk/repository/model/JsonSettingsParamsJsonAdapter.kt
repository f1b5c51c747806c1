/*
 * Converts JsonSettingsParams to and from JSON, mapping response_background_color,
 * response_text_color and whitemark onto the matching properties. All three are optional, so
 * reading never fails on a missing or null key and leaves that property null. An empty object {}
 * therefore yields an instance with every field null. Both colour keys share one nullable String
 * adapter, and whitemark uses a nullable Boolean adapter. Writing emits all three keys in the same
 * order every time.
 */
package app.renlera.sdk.repository.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class JsonSettingsParamsJsonAdapter(moshi: Moshi) : JsonAdapter<JsonSettingsParams>() {
    private val options: JsonReader.Options = JsonReader.Options.of("response_background_color",
        "response_text_color", "whitemark")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "responseBackgroundColor")

    /**
     * javaObjectType asks Moshi for the boxed Boolean adapter, which can carry the null that a
     * primitive boolean could not.
     */
    private val whitemarkAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "whitemark")

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("JsonSettingsParams").append(')')
    }

    override fun fromJson(reader: JsonReader): JsonSettingsParams {
        var responseBackgroundColor: String? = null
        var responseTextColor: String? = null
        var whitemark: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped along with their values, and a repeated key keeps the last
            // value read.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> responseBackgroundColor = stringAdapter.fromJson(reader)
                1 -> responseTextColor = stringAdapter.fromJson(reader)
                2 -> whitemark = whitemarkAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return JsonSettingsParams(
            responseBackgroundColor = responseBackgroundColor,
            responseTextColor = responseTextColor,
            whitemark = whitemark
        )
    }

    override fun toJson(writer: JsonWriter, value: JsonSettingsParams?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("response_background_color")
        stringAdapter.toJson(writer, value.responseBackgroundColor)
        writer.name("response_text_color")
        stringAdapter.toJson(writer, value.responseTextColor)
        writer.name("whitemark")
        whitemarkAdapter.toJson(writer, value.whitemark)
        writer.endObject()
    }
}
