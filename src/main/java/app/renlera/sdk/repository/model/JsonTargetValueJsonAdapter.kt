/*
 * Converts between a JSON object with the keys v_b, v_s_arr, v_s, v_n and v_t and a
 * JsonTargetValue, one Moshi delegate adapter per value type. fromJson fills five nullable locals
 * in whatever order the keys arrive, then builds the model. toJson writes the same five keys in a
 * fixed order.
 */
package app.renlera.sdk.repository.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.threeten.bp.LocalDateTime

public class JsonTargetValueJsonAdapter(moshi: Moshi) : JsonAdapter<JsonTargetValue>() {
  /**
   * The position of each name here is the index selectName returns, so the branches in fromJson
   * must keep this order; for example "v_n" is index 3 and is read by integerAdapter.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("v_b", "v_s_arr", "v_s", "v_n",
      "v_t")

  /**
   * The boxed Boolean type lets this adapter produce and accept null, which matches the nullable
   * vb field.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "vb")

  private val stringListAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "vsArr")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "vs")

  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "vn")

  private val dateTimeAdapter: JsonAdapter<LocalDateTime?> = moshi.adapter(LocalDateTime::class.java,
      emptySet(), "vt")

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("JsonTargetValue").append(')') }

  public override fun fromJson(reader: JsonReader): JsonTargetValue {
    var vb: Boolean? = null
    var vsArr: List<String>? = null
    var vs: String? = null
    var vn: Int? = null
    var vt: LocalDateTime? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key not in options yields -1, and both its name and value are skipped, so extra fields
      // never fail parsing. A key repeated in one object overwrites the earlier value.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> vb = booleanAdapter.fromJson(reader)
        1 -> vsArr = stringListAdapter.fromJson(reader)
        2 -> vs = stringAdapter.fromJson(reader)
        3 -> vn = integerAdapter.fromJson(reader)
        4 -> vt = dateTimeAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Every field is optional, so a key that is absent leaves its value null; an empty object {}
    // gives a JsonTargetValue with all five fields null.
    return JsonTargetValue(
        vb = vb,
        vsArr = vsArr,
        vs = vs,
        vn = vn,
        vt = vt
    )
  }

  public override fun toJson(writer: JsonWriter, value: JsonTargetValue?) {
    // A null model is rejected here, because writing a null top-level value is left to a nullSafe
    // wrapper.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each key is written even when its value is null, and how a null is emitted is left to the
    // delegate adapter and the writer.
    writer.beginObject()
    writer.name("v_b")
    booleanAdapter.toJson(writer, value.vb)
    writer.name("v_s_arr")
    stringListAdapter.toJson(writer, value.vsArr)
    writer.name("v_s")
    stringAdapter.toJson(writer, value.vs)
    writer.name("v_n")
    integerAdapter.toJson(writer, value.vn)
    writer.name("v_t")
    dateTimeAdapter.toJson(writer, value.vt)
    writer.endObject()
  }
}
