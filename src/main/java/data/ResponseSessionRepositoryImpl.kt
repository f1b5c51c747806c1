/*
 * Creates a response session for a survey. It reads the cached channel id and the stored
 * respondent id, builds a request describing the device and the targeting channel, posts it and
 * maps the returned body to a ResponseSession. The result is null when the channel id is blank,
 * the respondent id fails SessionValidator, the body is null or the call throws IOException, and
 * every outcome is logged as JSON.
 */
package data

import app.renlera.sdk.repository.datasource.JsonResponseSessionDevice
import app.renlera.sdk.repository.datasource.JsonResponseSessionNavigation
import app.renlera.sdk.repository.datasource.JsonResponseSessionRequest
import app.renlera.sdk.survey.model.ResponseSession
import com.squareup.moshi.Moshi
import java.io.IOException
import javax.inject.Inject
import domain.ResponseSessionRepository
import storage.CacheRepository
import storage.DataStoreRepository
import logging.Logger
import repository.DeviceConfigurationRepository
import repository.TargetingCacheRepository
import api.ResponseSessionApi
import mapper.ResponseSessionMapper

class ResponseSessionRepositoryImpl @Inject constructor(
    private val sessionApi: ResponseSessionApi,
    private val cacheRepository: CacheRepository,
    private val logger: Logger,
    private val moshi: Moshi,
    private val deviceConfiguration: DeviceConfigurationRepository,
    private val dataStoreRepository: DataStoreRepository,
    private val targetingCacheRepository: TargetingCacheRepository,
) : ResponseSessionRepository {

    override fun fetchResponseSession(surveyId: String): ResponseSession? {
        val channelId = cacheRepository.getChannelId()
        val respondentId = dataStoreRepository.getRespondentId()
        // Both checks run before any network call, so nothing is sent without a channel and an
        // accepted respondent id.
        if (channelId.isNullOrBlank() || !SessionValidator.isRespondentValid(respondentId)) {
            return null
        }

        // The navigation bypass channel is the one held by the targeting cache, sent as an empty
        // string when none is cached. Opt-in and reuse of an existing response are both left
        // enabled.
        val jsonResponseSessionRequest = JsonResponseSessionRequest(
            targetId = surveyId,
            respondentId = respondentId,
            disableOptin = false,
            disableUseExistingResponse = false,
            device = JsonResponseSessionDevice(
                http = "Renlera android SDK 1.7.1",
                deviceType = if (deviceConfiguration.isTablet()) "tablet" else "mobile",
                brand = deviceConfiguration.getBrand(),
                os = deviceConfiguration.getOsVersion(),
                screenId = dataStoreRepository.getDeviceId(),
                sdkVersion = "1.7.1",
                language = deviceConfiguration.getLanguage(),
                region = deviceConfiguration.getCountry(),
            ),
            navigation = JsonResponseSessionNavigation(
                compliantTargetingBypassCurrentChannel = targetingCacheRepository.getChannelId().orEmpty()
            ),
        )

        val response: ResponseSession? = try {
            // The call is executed synchronously on the calling thread, and a null body maps to a
            // null session.
            val session = sessionApi.api.postSession(channelId, jsonResponseSessionRequest)
                .execute().body()
            session?.let {
                ResponseSessionMapper.toResponseSession(it)
            }
        } catch (e: IOException) {
            // Only IOException is caught and turned into null; any other exception reaches the
            // caller.
            sessionApi.logger.log("ResponseSessionApi", "Network error : ${e.localizedMessage}")
            null
        }

        logger.log("SessionRepositoryImpl : ${moshi.adapter(ResponseSession::class.java).toJson(response)}")
        return response
    }
}
