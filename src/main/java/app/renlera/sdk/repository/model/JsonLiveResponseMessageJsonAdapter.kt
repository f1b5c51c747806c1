/*
 * Converts JsonLiveResponseMessage to and from a JSON object with the keys sid, room_id, type and
 * payload. The three string fields share one String adapter, and the payload is passed to an
 * adapter for JsonLiveMessagePayload; both adapters are obtained once from the Moshi instance in
 * the constructor. Reading collects each field into a local and builds the message only after the
 * object closes. Every field is required and non-null, so a missing key or an explicit null fails
 * the read.
 */
package app.renlera.sdk.repository.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class JsonLiveResponseMessageJsonAdapter(moshi: Moshi) : JsonAdapter<JsonLiveResponseMessage>() {
  /**
   * selectName returns the position of the matched key in this list, so the branches in fromJson
   * depend on this exact order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sid", "room_id", "type", "payload")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "sid")

  private val payloadAdapter: JsonAdapter<JsonLiveMessagePayload> =
      moshi.adapter(JsonLiveMessagePayload::class.java, emptySet(), "payload")

  /**
   * Capacity 45 is the exact length of "GeneratedJsonAdapter(JsonLiveResponseMessage)": 21 for the
   * prefix, 23 for the name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("JsonLiveResponseMessage").append(')')
    }

  override fun fromJson(reader: JsonReader): JsonLiveResponseMessage {
    var sid: String? = null
    var roomId: String? = null
    var type: String? = null
    var payload: JsonLiveMessagePayload? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null is rejected here. An absent key is caught separately, when the
        // message is built after the loop.
        0 -> sid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sid", "sid", reader)
        1 -> roomId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roomId",
            "room_id", reader)
        2 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        3 -> payload = payloadAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payload",
            "payload", reader)
        -1 -> {
          // Unknown keys are skipped together with their values, so extra fields sent alongside
          // these four do not fail the read.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return JsonLiveResponseMessage(
        sid ?: throw Util.missingProperty("sid", "sid", reader),
        roomId ?: throw Util.missingProperty("roomId", "room_id", reader),
        type ?: throw Util.missingProperty("type", "type", reader),
        payload ?: throw Util.missingProperty("payload", "payload", reader)
    )
  }

  /**
   * Writes the four keys in a fixed order. A null message is refused rather than written as JSON
   * null; that case is left to a nullSafe wrapper.
   */
  override fun toJson(writer: JsonWriter, value_: JsonLiveResponseMessage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sid")
    stringAdapter.toJson(writer, value_.sid)
    writer.name("room_id")
    stringAdapter.toJson(writer, value_.roomId)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("payload")
    payloadAdapter.toJson(writer, value_.payload)
    writer.endObject()
  }
}
