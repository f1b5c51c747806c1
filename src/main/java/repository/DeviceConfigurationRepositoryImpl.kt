/*
 * Answers device questions from the Context's configuration, Build constants and the default
 * Locale, reading each value at call time.
 */
package repository

import android.content.Context
import android.os.Build
import dagger.internal.Factory
import java.util.Locale
import javax.inject.Inject
import javax.inject.Provider

class DeviceConfigurationRepositoryImpl @Inject constructor(
    private val context: Context
) : DeviceConfigurationRepository {
    /**
     * Smallest width ignores rotation: 411dp gives false, 800dp gives true, and exactly 600 counts
     * as a tablet.
     */
    override fun isTablet(): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600

    override fun getBrand(): String = Build.BRAND

    override fun getOsVersion(): String = Build.VERSION.RELEASE

    /**
     * Read per call, so locale changes show up immediately.
     */
    override fun getLanguage(): String = Locale.getDefault().language

    override fun getCountry(): String = Locale.getDefault().country
}

class DeviceConfigurationRepositoryImpl_Factory(
    private val contextProvider: Provider<Context>
) : Factory<DeviceConfigurationRepositoryImpl> {
    override fun get(): DeviceConfigurationRepositoryImpl = DeviceConfigurationRepositoryImpl(contextProvider.get())
}
