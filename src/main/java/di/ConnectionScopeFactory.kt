/*
 * Supplies AppModule's connection CoroutineScope on each get, throwing NullPointerException if the
 * module returns null.
 */
package di

import dagger.internal.Factory
import dagger.internal.Preconditions
import kotlinx.coroutines.CoroutineScope

class ConnectionScopeFactory(private val module: AppModule) : Factory<CoroutineScope> {
    override fun get(): CoroutineScope = Preconditions.checkNotNullFromProvides(
        module.provideConnectionScope()
    )
}
