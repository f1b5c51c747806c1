/*
 * Injectable version-config data source taking a VersionConfigService and a Logger, plus the
 * Dagger factory that resolves both providers and builds a new instance per get().
 */
package api

import dagger.internal.Factory
import logging.Logger
import javax.inject.Inject
import javax.inject.Provider

class VersionConfigDataSource @Inject constructor(api: VersionConfigService, logger: Logger)

class VersionConfigDataSource_Factory(
    private val apiProvider: Provider<VersionConfigService>,
    private val loggerProvider: Provider<Logger>
) : Factory<VersionConfigDataSource> {
    override fun get(): VersionConfigDataSource = VersionConfigDataSource(
        apiProvider.get(),
        loggerProvider.get()
    )
}
