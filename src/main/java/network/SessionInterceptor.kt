/*
 * Logs outgoing HTTP calls without changing the request or inspecting the response. The factory
 * builds a new interceptor on every get, taking the tracker and the logger from their providers.
 */
package network

import dagger.internal.Factory
import logging.Logger
import okhttp3.Interceptor
import okhttp3.Response
import tracker.SessionTracker
import javax.inject.Inject
import javax.inject.Provider

/**
 * Logs each call's method and URL, then sends it on unchanged.
 */
class SessionInterceptor @Inject constructor(
    sessionTracker: SessionTracker,
    private val logger: Logger
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Logged before proceeding, so a call that later fails or throws is still recorded.
        logger.log("HTTP", "${request.method} ${request.url}")
        return chain.proceed(request)
    }
}

class SessionInterceptor_Factory(
    private val sessionTrackerProvider: Provider<SessionTracker>,
    private val loggerProvider: Provider<Logger>
) : Factory<SessionInterceptor> {
    override fun get(): SessionInterceptor = SessionInterceptor(sessionTrackerProvider.get(), loggerProvider.get())
}
