/*
 * Read-only queries for the device's form factor, brand, OS version and locale.
 */
package repository

interface DeviceConfigurationRepository {
    fun isTablet(): Boolean

    fun getBrand(): String

    fun getOsVersion(): String

    fun getLanguage(): String

    fun getCountry(): String
}
