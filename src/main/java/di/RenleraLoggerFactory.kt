/*
 * Returns AppModule's Logger on each get; a null logger throws NullPointerException.
 */
package di

import dagger.internal.Factory
import dagger.internal.Preconditions
import logging.Logger

class RenleraLoggerFactory(private val module: AppModule) : Factory<Logger> {
    override fun get(): Logger = Preconditions.checkNotNullFromProvides(module.provideLogger())
}
