/*
 * Dagger factory that builds a new TargetingCheckRepositoryImpl on each get(), around the
 * TargetingCheckApi its provider returns.
 */
package data

import api.TargetingCheckApi
import dagger.internal.Factory
import javax.inject.Provider

class TargetingCheckRepositoryImpl_Factory(
    private val targetingCheckApiProvider: Provider<TargetingCheckApi>
) : Factory<TargetingCheckRepositoryImpl> {
    override fun get(): TargetingCheckRepositoryImpl = TargetingCheckRepositoryImpl(
        targetingCheckApiProvider.get()
    )
}
