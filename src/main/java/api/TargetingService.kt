/*
 * Retrofit endpoint that asks the server to check targeting rules for one respondent.
 */
package api

import app.renlera.sdk.repository.datasource.JsonTargetingCheckRequest
import app.renlera.sdk.repository.model.JsonTargetingCheck
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface TargetingService {
    /**
     * channelId and respondentId fill the two path segments in that order; the request is
     * serialized as the JSON body.
     */
    @POST("channels/{channel_id}/respondents/{respondent_id}/targeting/check")
    fun checkTargeting(
        @Path("channel_id") channelId: String,
        @Path("respondent_id") respondentId: String,
        @Body request: JsonTargetingCheckRequest
    ): Call<JsonTargetingCheck>
}
