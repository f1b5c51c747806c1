/*
 * Fetches Moshi and asks NetworkModule for an adapter of Map with String keys and Any values;
 * NetworkModule builds the HashMap adapter on this same method.
 */
package di

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class MapJsonAdapterFactory(
    private val module: NetworkModule,
    private val moshiProvider: Provider<Moshi>
) : Factory<JsonAdapter<Map<String, Any>>> {
    override fun get(): JsonAdapter<Map<String, Any>> = Preconditions.checkNotNullFromProvides(
        module.provideMapJsonAdapter(moshiProvider.get())
    )
}
