/*
 * Hands out AppModule's Context on each get, rejecting null with NullPointerException.
 */
package di

import android.content.Context
import dagger.internal.Factory
import dagger.internal.Preconditions

class ContextFactory(private val module: AppModule) : Factory<Context> {
    override fun get(): Context = Preconditions.checkNotNullFromProvides(module.provideContext())
}
