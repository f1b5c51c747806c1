/*
 * Reads and writes a JsonTargetingCheck, an object with two required maps: last_responses_at,
 * whose LocalDateTime values are keyed by string, and rules, which maps strings to
 * string-to-Boolean maps. fromJson gathers both into nullable locals, then checks after the object
 * closes that each was present. toJson writes both keys in a fixed order.
 */
package app.renlera.sdk.repository.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import org.threeten.bp.LocalDateTime

public class JsonTargetingCheckJsonAdapter(moshi: Moshi) : JsonAdapter<JsonTargetingCheck>() {
  private val options: JsonReader.Options = JsonReader.Options.of("last_responses_at", "rules")

  private val lastResponseAtAdapter: JsonAdapter<Map<String, LocalDateTime>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      LocalDateTime::class.java), emptySet(), "lastResponseAt")

  /**
   * The nested parameterized type describes a map of maps; the inner values use boxed Boolean
   * because generic type arguments need an object type.
   */
  private val rulesAdapter: JsonAdapter<Map<String, Map<String, Boolean>>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Types.newParameterizedType(Map::class.java, String::class.java,
      Boolean::class.javaObjectType)), emptySet(), "rules")

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("JsonTargetingCheck").append(')') }

  public override fun fromJson(reader: JsonReader): JsonTargetingCheck {
    var lastResponseAt: Map<String, LocalDateTime>? = null
    var rules: Map<String, Map<String, Boolean>>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null for this key throws at once. A key that never appears is handled
        // after the loop instead.
        0 -> lastResponseAt = lastResponseAtAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "lastResponseAt", "last_responses_at", reader)
        1 -> rules = rulesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rules", "rules",
            reader)
      }
    }
    reader.endObject()
    // A key never seen leaves its local null, so missingProperty throws. For example {"rules":{}}
    // fails naming lastResponseAt and last_responses_at, while {"last_responses_at":{},"rules":{}}
    // succeeds with two empty maps.
    return JsonTargetingCheck(
        lastResponseAt = lastResponseAt ?: throw Util.missingProperty("lastResponseAt",
            "last_responses_at", reader),
        rules = rules ?: throw Util.missingProperty("rules", "rules", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: JsonTargetingCheck?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Both maps are non-null in the model, so the delegate adapters always get a value to write.
    writer.beginObject()
    writer.name("last_responses_at")
    lastResponseAtAdapter.toJson(writer, value.lastResponseAt)
    writer.name("rules")
    rulesAdapter.toJson(writer, value.rules)
    writer.endObject()
  }
}
