/*
 * Reads and writes JsonQuota as a JSON object with mtu_exceeded and mtu_period_start. The boolean
 * is required: fromJson throws on an explicit null or a missing key. The period start may be
 * absent or null, and in either case it stays null. The ZonedDateTime adapter is taken from the
 * Moshi instance passed in, so the date format is decided there.
 */
package app.renlera.sdk.repository.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.threeten.bp.ZonedDateTime

internal class JsonQuotaJsonAdapter(moshi: Moshi) : JsonAdapter<JsonQuota>() {
  private val options: JsonReader.Options = JsonReader.Options.of("mtu_exceeded", "mtu_period_start")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "mtuExceeded")

  private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> =
      moshi.adapter(ZonedDateTime::class.java, emptySet(), "mtuPeriodStart")

  /**
   * 31 is the length of "GeneratedJsonAdapter(JsonQuota)": 21 plus 9 plus 1.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("JsonQuota").append(')')
    }

  override fun fromJson(reader: JsonReader): JsonQuota {
    var mtuExceeded: Boolean? = null
    var mtuPeriodStart: ZonedDateTime? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null read for the flag is reported as an unexpected null here, distinct from the
        // missing-property error raised after the loop.
        0 -> mtuExceeded = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mtuExceeded",
            "mtu_exceeded", reader)
        // There is no null check here, so a JSON null and a missing key both leave mtuPeriodStart
        // null.
        1 -> mtuPeriodStart = zonedDateTimeAdapter.fromJson(reader)
        -1 -> {
          // Any other key is skipped along with its value and does not affect the result.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return JsonQuota(
        mtuExceeded ?: throw Util.missingProperty("mtuExceeded", "mtu_exceeded", reader),
        mtuPeriodStart
    )
  }

  /**
   * Writes both names in order. Whether a null period start appears in the output depends on the
   * writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: JsonQuota?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("mtu_exceeded")
    booleanAdapter.toJson(writer, value_.mtuExceeded)
    writer.name("mtu_period_start")
    zonedDateTimeAdapter.toJson(writer, value_.mtuPeriodStart)
    writer.endObject()
  }
}
