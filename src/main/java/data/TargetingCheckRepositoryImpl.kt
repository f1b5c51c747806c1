/*
 * Asks the targeting check endpoint whether a respondent on a channel matches the given targeting
 * map, running the call synchronously. A returned body is reduced to a TargetingResult built from
 * its lastResponseAt and rules. A null body or an IOException gives null, while other exceptions
 * propagate.
 */
package data

import app.renlera.sdk.repository.datasource.JsonTargetingCheckRequest
import java.io.IOException
import javax.inject.Inject
import result.TargetingResult
import repository.TargetingCheckRepository
import api.TargetingCheckApi

class TargetingCheckRepositoryImpl @Inject constructor(
    private val targetingCheckApi: TargetingCheckApi
) : TargetingCheckRepository {

    override fun checkTargeting(
        channelId: String,
        respondentId: String,
        targetingMap: Map<String, List<String>>
    ): TargetingResult? {
        return try {
            val targetingCheck = targetingCheckApi.api.checkTargeting(
                channelId = channelId,
                respondentId = respondentId,
                request = JsonTargetingCheckRequest(targetingMap),
            ).execute().body()

            targetingCheck?.run {
                TargetingResult(lastResponseAt, rules)
            }
        } catch (e: IOException) {
            // Network failures are logged through the API's own logger before null is returned.
            targetingCheckApi.logger.log("TargetingCheckApi", "Network error : ${e.localizedMessage}")
            null
        }
    }

}
