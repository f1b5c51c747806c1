/*
 * Converts JsonResponseSession to and from a JSON object with nine snake_case keys. Only status is
 * required: fromJson throws when it is null or absent. The ids, the token, the creation time and
 * both settings objects stay null when they are missing or null. One nullable String adapter
 * serves the four ids and the token, while status has its own String adapter so that its null
 * check stands apart. The LocalDateTime and the nested widget and tag settings go to adapters
 * resolved from the Moshi instance at construction.
 */
package app.renlera.sdk.repository.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.threeten.bp.LocalDateTime

internal class JsonResponseSessionJsonAdapter(moshi: Moshi) : JsonAdapter<JsonResponseSession>() {
  /**
   * selectName returns the position of a key in this list. For example, branch 6 for token relies
   * on "token" staying seventh here.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("channel_id", "respondent_id", "survey_id",
      "response_id", "created_at", "status", "token", "widget_settings", "tag_settings")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "channelId")

  private val localDateTimeAdapter: JsonAdapter<LocalDateTime?> =
      moshi.adapter(LocalDateTime::class.java, emptySet(), "createdAt")

  private val statusAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "status")

  private val widgetSettingsAdapter: JsonAdapter<JsonWidgetSettings> =
      moshi.adapter(JsonWidgetSettings::class.java, emptySet(), "widgetSettings")

  private val tagSettingsAdapter: JsonAdapter<JsonTagSettings> =
      moshi.adapter(JsonTagSettings::class.java, emptySet(), "tagSettings")

  /**
   * 41 equals 21 plus 19 plus 1, the length of "GeneratedJsonAdapter(JsonResponseSession)".
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("JsonResponseSession").append(')')
    }

  override fun fromJson(reader: JsonReader): JsonResponseSession {
    var channelId: String? = null
    var respondentId: String? = null
    var surveyId: String? = null
    var responseId: String? = null
    var createdAt: LocalDateTime? = null
    var status: String? = null
    var token: String? = null
    var widgetSettings: JsonWidgetSettings? = null
    var tagSettings: JsonTagSettings? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Assigned without a null check. An input holding only a status key therefore yields a
        // session whose other eight fields are all null.
        0 -> channelId = stringAdapter.fromJson(reader)
        1 -> respondentId = stringAdapter.fromJson(reader)
        2 -> surveyId = stringAdapter.fromJson(reader)
        3 -> responseId = stringAdapter.fromJson(reader)
        4 -> createdAt = localDateTimeAdapter.fromJson(reader)
        // Status is the one field whose explicit null is refused during the loop.
        5 -> status = statusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
            reader)
        6 -> token = stringAdapter.fromJson(reader)
        7 -> widgetSettings = widgetSettingsAdapter.fromJson(reader)
        8 -> tagSettings = tagSettingsAdapter.fromJson(reader)
        -1 -> {
          // Keys outside the nine listed are skipped with their values.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only status is checked here. Every other field is passed through as null if its key never
    // appeared.
    return JsonResponseSession(
        channelId,
        respondentId,
        surveyId,
        responseId,
        createdAt,
        status ?: throw Util.missingProperty("status", "status", reader),
        token,
        widgetSettings,
        tagSettings
    )
  }

  /**
   * Always writes all nine names in the order of options. Whether null values are emitted is
   * decided by the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: JsonResponseSession?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("channel_id")
    stringAdapter.toJson(writer, value_.channelId)
    writer.name("respondent_id")
    stringAdapter.toJson(writer, value_.respondentId)
    writer.name("survey_id")
    stringAdapter.toJson(writer, value_.surveyId)
    writer.name("response_id")
    stringAdapter.toJson(writer, value_.responseId)
    writer.name("created_at")
    localDateTimeAdapter.toJson(writer, value_.createdAt)
    writer.name("status")
    statusAdapter.toJson(writer, value_.status)
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.name("widget_settings")
    // Nested settings are written by their own adapters, so their inner key names are defined
    // there.
    widgetSettingsAdapter.toJson(writer, value_.widgetSettings)
    writer.name("tag_settings")
    tagSettingsAdapter.toJson(writer, value_.tagSettings)
    writer.endObject()
  }
}
