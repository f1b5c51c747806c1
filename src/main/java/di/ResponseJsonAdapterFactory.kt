/*
 * Fetches Moshi and gets the JsonSendLive adapter from NetworkModule, which qualifies that binding
 * with the MoshiSendLiveAdapter name; a null adapter throws NullPointerException, and nothing is
 * cached.
 */
package di

import app.renlera.sdk.repository.model.JsonSendLive
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class ResponseJsonAdapterFactory(
    private val module: NetworkModule,
    private val moshiProvider: Provider<Moshi>
) : Factory<JsonAdapter<JsonSendLive>> {
    override fun get(): JsonAdapter<JsonSendLive> = Preconditions.checkNotNullFromProvides(
        module.provideResponseJsonAdapter(moshiProvider.get())
    )
}
