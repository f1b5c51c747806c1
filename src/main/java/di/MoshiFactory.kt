/*
 * Returns NetworkModule's Moshi, built fresh on each get; a null result throws
 * NullPointerException.
 */
package di

import com.squareup.moshi.Moshi
import dagger.internal.Factory
import dagger.internal.Preconditions

class MoshiFactory(private val module: NetworkModule) : Factory<Moshi> {
    override fun get(): Moshi = Preconditions.checkNotNullFromProvides(module.provideMoshi())
}
