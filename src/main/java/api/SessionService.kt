/*
 * Retrofit endpoint that opens a response session for a channel.
 */
package api

import app.renlera.sdk.repository.datasource.JsonResponseSessionRequest
import app.renlera.sdk.repository.model.JsonResponseSession
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface SessionService {
    /**
     * channelId fills the path segment; nothing is sent until the returned Call is executed or
     * enqueued.
     */
    @POST("channels/{channel_id}/response-sessions")
    fun postSession(
        @Path("channel_id") channelId: String,
        @Body request: JsonResponseSessionRequest
    ): Call<JsonResponseSession>
}
