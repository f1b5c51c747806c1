/*
 * Configures one Moshi with ISO-8601 date adapters and reflective Kotlin support, then derives
 * from it the Retrofit converter and typed adapters for live messages, send-live payloads and
 * String-keyed maps. Each provider takes that Moshi as a parameter, so all of them share its date
 * handling. Nothing here is cached; every call builds a new object.
 */
package di

import app.renlera.sdk.repository.model.JsonLiveResponseMessage
import app.renlera.sdk.repository.model.JsonSendLive
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Module
import dagger.Provides
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import retrofit2.converter.moshi.MoshiConverterFactory
import javax.inject.Named

@Module
class NetworkModule {
    /**
     * Dates are ISO-8601 text. KotlinJsonAdapterFactory comes last, so the generated adapters of
     * the @JsonClass models win and reflection reads only the classes without one.
     */
    @Provides fun provideMoshi(): Moshi = Moshi.Builder()
        .add(object {
            // LocalDateTime.parse expects text without an offset or zone; text carrying either
            // fails with DateTimeParseException.
            @FromJson fun localDateTime(text: String): LocalDateTime = LocalDateTime.parse(text)

            // toString leaves out zero seconds and fractions, so the written text can be shorter
            // than the text that was read, but it still parses back.
            @ToJson fun localDateTime(value: LocalDateTime): String = value.toString()

            // ZonedDateTime.parse needs an offset and also accepts a bracketed zone id after it;
            // without an offset it throws DateTimeParseException.
            @FromJson fun zonedDateTime(text: String): ZonedDateTime = ZonedDateTime.parse(text)

            // ISO_OFFSET_DATE_TIME writes only the offset and drops any region id, so a zone read
            // in brackets is written back as a bare offset.
            @ToJson fun zonedDateTime(value: ZonedDateTime): String = value.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
        })
        .add(KotlinJsonAdapterFactory())
        .build()

    /**
     * Retrofit reads and writes request and response bodies with this converter, which uses the
     * same Moshi and therefore the same date adapters.
     */
    @Provides fun provideMoshiConverterFactory(moshi: Moshi): MoshiConverterFactory = MoshiConverterFactory.create(moshi)

    /**
     * This is the unqualified binding for the live response message adapter, and it reads classes
     * through the Moshi above.
     */
    @Provides fun provideSurveyJsonAdapter(moshi: Moshi): JsonAdapter<JsonLiveResponseMessage> =
        moshi.adapter(JsonLiveResponseMessage::class.java)

    /**
     * The name keeps this adapter apart from other JsonAdapter bindings, so injection sites must
     * ask for it by the same name.
     */
    @Provides @Named("MoshiSendLiveAdapter")
    fun provideResponseJsonAdapter(moshi: Moshi): JsonAdapter<JsonSendLive> = moshi.adapter(JsonSendLive::class.java)

    /**
     * Moshi reads no HashMap by itself, so this one reads a Map and copies it.
     */
    @Provides fun provideHashMapJsonAdapter(moshi: Moshi): JsonAdapter<HashMap<String, Any>> =
        provideMapJsonAdapter(moshi).let { map ->
            object : JsonAdapter<HashMap<String, Any>>() {
                // When the inner adapter yields null, the let is skipped and null is returned
                // rather than an empty HashMap.
                override fun fromJson(reader: JsonReader) = map.fromJson(reader)?.let { HashMap(it) }

                // A HashMap is already a Map, so writing needs no copy and goes straight to the
                // inner adapter.
                override fun toJson(writer: JsonWriter, value: HashMap<String, Any>?) = map.toJson(writer, value)
            }
        }

    /**
     * Values are read as Moshi's default types: every JSON number becomes a Double, and nested
     * objects and arrays become maps and lists.
     */
    @Provides fun provideMapJsonAdapter(moshi: Moshi): JsonAdapter<Map<String, Any>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))
}
