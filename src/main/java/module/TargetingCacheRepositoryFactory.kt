/*
 * Supplies the module's TargetingCacheRepository to the graph, failing with NullPointerException
 * when the provider method returns null.
 */
package module

import dagger.internal.Factory
import dagger.internal.Preconditions
import repository.TargetingCacheRepository

class TargetingCacheRepositoryFactory(
    private val module: DataModule
) : Factory<TargetingCacheRepository> {
    override fun get(): TargetingCacheRepository = Preconditions.checkNotNullFromProvides(
        module.provideTargetingCacheRepository()
    )
}
