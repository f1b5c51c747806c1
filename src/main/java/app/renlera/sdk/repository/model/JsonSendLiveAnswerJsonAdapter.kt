/*
 * Converts JsonSendLiveAnswer to and from JSON with the keys id, question_id, values and
 * created_at. The fields id, question_id and values are required: each is rejected when null and
 * reported as missing when absent. created_at is read with no null check and may end up null. The
 * values array goes through a List<JsonSendLiveResponse> adapter built with
 * Types.newParameterizedType, so each element is handled by the adapter Moshi holds for
 * JsonSendLiveResponse.
 */
package app.renlera.sdk.repository.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import org.threeten.bp.ZonedDateTime

internal class JsonSendLiveAnswerJsonAdapter(moshi: Moshi) : JsonAdapter<JsonSendLiveAnswer>() {
  /**
   * The when branches in fromJson map to these positions, 0 through 3, so the order must stay in
   * step with them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "question_id", "values", "created_at")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * A raw List class would carry no element type. The parameterized type tells Moshi to read each
   * element as JsonSendLiveResponse.
   */
  private val listAdapter: JsonAdapter<List<JsonSendLiveResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, JsonSendLiveResponse::class.java),
      emptySet(),
      "values")

  private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> =
      moshi.adapter(ZonedDateTime::class.java, emptySet(), "createdAt")

  /**
   * 40 is the length of "GeneratedJsonAdapter(JsonSendLiveAnswer)": 21 plus 18 plus 1.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("JsonSendLiveAnswer").append(')')
    }

  override fun fromJson(reader: JsonReader): JsonSendLiveAnswer {
    var id: String? = null
    var questionId: String? = null
    var values: List<JsonSendLiveResponse>? = null
    var createdAt: ZonedDateTime? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> questionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("questionId",
            "question_id", reader)
        // An empty array is accepted and gives an empty list; only null is refused.
        2 -> values = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("values", "values",
            reader)
        // A JSON null or a missing created_at both leave createdAt null, and it is passed on as
        // is.
        3 -> createdAt = zonedDateTimeAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The three required fields are checked in declaration order, so the first missing one is the
    // one reported.
    return JsonSendLiveAnswer(
        id ?: throw Util.missingProperty("id", "id", reader),
        questionId ?: throw Util.missingProperty("questionId", "question_id", reader),
        values ?: throw Util.missingProperty("values", "values", reader),
        createdAt
    )
  }

  /**
   * Writes the four names in a fixed order. A null answer object is refused with an exception
   * instead of being written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: JsonSendLiveAnswer?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("question_id")
    stringAdapter.toJson(writer, value_.questionId)
    writer.name("values")
    listAdapter.toJson(writer, value_.values)
    writer.name("created_at")
    zonedDateTimeAdapter.toJson(writer, value_.createdAt)
    writer.endObject()
  }
}
