/*
 * Fetches Moshi from its provider and asks NetworkModule for the HashMap adapter, which wraps the
 * Map adapter and copies each decoded map; null results throw.
 */
package di

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class HashMapJsonAdapterFactory(
    private val module: NetworkModule,
    private val moshiProvider: Provider<Moshi>
) : Factory<JsonAdapter<HashMap<String, Any>>> {
    override fun get(): JsonAdapter<HashMap<String, Any>> = Preconditions.checkNotNullFromProvides(
        module.provideHashMapJsonAdapter(moshiProvider.get())
    )
}
