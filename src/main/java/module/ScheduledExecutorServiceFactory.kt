/*
 * Supplies the module's ScheduledExecutorService to the graph, throwing NullPointerException if
 * the provider method returns null instead of an executor.
 */
package module

import dagger.internal.Factory
import dagger.internal.Preconditions
import java.util.concurrent.ScheduledExecutorService

class ScheduledExecutorServiceFactory(
    private val module: DataModule
) : Factory<ScheduledExecutorService> {
    override fun get(): ScheduledExecutorService = Preconditions.checkNotNullFromProvides(
        module.provideScheduledExecutorService()
    )
}
