/*
 * Fetches Moshi and gets the JsonLiveResponseMessage adapter from NetworkModule's
 * provideSurveyJsonAdapter, the unqualified binding for that type; a null adapter throws
 * NullPointerException, and nothing is cached.
 */
package di

import app.renlera.sdk.repository.model.JsonLiveResponseMessage
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class SurveyJsonAdapterFactory(
    private val module: NetworkModule,
    private val moshiProvider: Provider<Moshi>
) : Factory<JsonAdapter<JsonLiveResponseMessage>> {
    override fun get(): JsonAdapter<JsonLiveResponseMessage> = Preconditions.checkNotNullFromProvides(
        module.provideSurveyJsonAdapter(moshiProvider.get())
    )
}
