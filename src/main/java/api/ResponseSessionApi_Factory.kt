/*
 * Dagger factory for ResponseSessionApi: each get() resolves a SessionService and a Logger and
 * builds a new instance.
 */
package api

import dagger.internal.Factory
import logging.Logger
import javax.inject.Provider

class ResponseSessionApi_Factory(
    private val apiProvider: Provider<SessionService>,
    private val loggerProvider: Provider<Logger>
) : Factory<ResponseSessionApi> {
    override fun get(): ResponseSessionApi = ResponseSessionApi(
        apiProvider.get(),
        loggerProvider.get()
    )
}
