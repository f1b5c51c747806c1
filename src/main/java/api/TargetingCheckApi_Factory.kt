/*
 * Dagger factory for TargetingCheckApi: each get() resolves a TargetingService and a Logger and
 * builds a new instance.
 */
package api

import dagger.internal.Factory
import logging.Logger
import javax.inject.Provider

class TargetingCheckApi_Factory(
    private val apiProvider: Provider<TargetingService>,
    private val loggerProvider: Provider<Logger>
) : Factory<TargetingCheckApi> {
    override fun get(): TargetingCheckApi = TargetingCheckApi(
        apiProvider.get(),
        loggerProvider.get()
    )
}
