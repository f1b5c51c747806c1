/*
 * Supplies the device and respondent ids, both as non-null strings.
 */
package storage

interface DataStoreRepository {
    fun getDeviceId(): String

    fun getRespondentId(): String
}
