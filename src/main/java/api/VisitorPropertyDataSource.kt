/*
 * Injectable visitor-property data source taking a VisitorPropertyService and a Logger, with a
 * Dagger factory that resolves both providers afresh and builds one per get().
 */
package api

import dagger.internal.Factory
import logging.Logger
import javax.inject.Inject
import javax.inject.Provider

class VisitorPropertyDataSource @Inject constructor(api: VisitorPropertyService, logger: Logger)

class VisitorPropertyDataSource_Factory(
    private val apiProvider: Provider<VisitorPropertyService>,
    private val loggerProvider: Provider<Logger>
) : Factory<VisitorPropertyDataSource> {
    override fun get(): VisitorPropertyDataSource = VisitorPropertyDataSource(
        apiProvider.get(),
        loggerProvider.get()
    )
}
