/*
 * Injectable visitor data source over VisitorService and Logger; its Dagger factory asks each
 * provider once per get() and builds a new instance.
 */
package api

import dagger.internal.Factory
import logging.Logger
import javax.inject.Inject
import javax.inject.Provider

class VisitorDataSource @Inject constructor(api: VisitorService, logger: Logger)

class VisitorDataSource_Factory(
    private val apiProvider: Provider<VisitorService>,
    private val loggerProvider: Provider<Logger>
) : Factory<VisitorDataSource> {
    override fun get(): VisitorDataSource = VisitorDataSource(
        apiProvider.get(),
        loggerProvider.get()
    )
}
