/*
 * Stores the device and respondent ids in SharedPreferences. The device id is created once and
 * read back on later calls, and the respondent id falls back to it.
 */
package repository

import android.content.SharedPreferences
import com.squareup.moshi.Moshi
import dagger.internal.Factory
import org.threeten.bp.Clock
import storage.DataStoreRepository
import java.util.UUID
import javax.inject.Inject
import javax.inject.Provider

class DataStoreRepositoryImpl @Inject constructor(
    private val sharedPreferences: SharedPreferences,
    clock: Clock,
    moshi: Moshi
) : DataStoreRepository {

    /**
     * Made on the first call and kept in the preferences, so it stays the same across launches.
     */
    @Synchronized
    override fun getDeviceId(): String {
        // Synchronized so two first calls on this instance cannot each create and store a
        // different id.
        return sharedPreferences.getString("device_id", null)
            ?: UUID.randomUUID().toString().also {
                // apply writes to disk later but updates the in-memory preferences at once, so the
                // next read returns this id.
                sharedPreferences.edit().putString("device_id", it).apply()
            }
    }

    override fun getRespondentId(): String {
        // With no stored respondent_id, the result equals the device id.
        return sharedPreferences.getString("respondent_id", null) ?: getDeviceId()
    }
}

class DataStoreRepositoryImpl_Factory(
    private val sharedPreferencesProvider: Provider<SharedPreferences>,
    private val clockProvider: Provider<Clock>,
    private val moshiProvider: Provider<Moshi>
) : Factory<DataStoreRepositoryImpl> {
    override fun get(): DataStoreRepositoryImpl = DataStoreRepositoryImpl(
        sharedPreferencesProvider.get(),
        clockProvider.get(),
        moshiProvider.get()
    )
}
