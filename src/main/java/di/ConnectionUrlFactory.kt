/*
 * Returns AppModule's connection URL string on each get; a null result throws
 * NullPointerException.
 */
package di

import dagger.internal.Factory
import dagger.internal.Preconditions

class ConnectionUrlFactory(private val module: AppModule) : Factory<String> {
    override fun get(): String = Preconditions.checkNotNullFromProvides(
        module.provideConnectionUrl()
    )
}
