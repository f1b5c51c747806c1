/*
 * Declares an injectable class built from eleven collaborators, and the Dagger factory that
 * assembles it from providers. The collaborators cover app info, start-up, sessions, identity,
 * targeting, tracking, task running, logging and cache.
 */
package core

import dagger.internal.Factory
import evaluation.TargetingEvaluator
import evaluation.TargetingRefresher
import identity.IdentityManager
import info.ApplicationInfo
import logging.Logger
import runner.TaskRunner
import session.SessionManager
import startup.SdkInitializer
import storage.CacheRepository
import tracking.EventTracker
import tracking.TrackingEventSender
import javax.inject.Inject
import javax.inject.Provider

/**
 * The constructor parameters are plain parameters, not properties, so in the code here none of
 * them is kept after construction.
 */
class RenleraController @Inject constructor(
    applicationInfo: ApplicationInfo,
    sdkInitializer: SdkInitializer,
    sessionManager: SessionManager,
    identityManager: IdentityManager,
    targetingEvaluator: TargetingEvaluator,
    targetingRefresher: TargetingRefresher,
    trackingEventSender: TrackingEventSender,
    eventTracker: EventTracker,
    taskRunner: TaskRunner,
    logger: Logger,
    cacheRepository: CacheRepository
)

/**
 * Holds one Provider per constructor parameter; nothing is resolved when the factory itself is
 * created.
 */
class RenleraController_Factory(
    private val applicationInfoProvider: Provider<ApplicationInfo>,
    private val sdkInitializerProvider: Provider<SdkInitializer>,
    private val sessionManagerProvider: Provider<SessionManager>,
    private val identityManagerProvider: Provider<IdentityManager>,
    private val targetingEvaluatorProvider: Provider<TargetingEvaluator>,
    private val targetingRefresherProvider: Provider<TargetingRefresher>,
    private val trackingEventSenderProvider: Provider<TrackingEventSender>,
    private val eventTrackerProvider: Provider<EventTracker>,
    private val taskRunnerProvider: Provider<TaskRunner>,
    private val loggerProvider: Provider<Logger>,
    private val cacheRepositoryProvider: Provider<CacheRepository>
) : Factory<RenleraController> {
    /**
     * Each call resolves all eleven providers in order and builds a new controller. Every
     * parameter type differs, so an argument order that mismatches the constructor fails to
     * compile.
     */
    override fun get(): RenleraController = RenleraController(
        applicationInfoProvider.get(),
        sdkInitializerProvider.get(),
        sessionManagerProvider.get(),
        identityManagerProvider.get(),
        targetingEvaluatorProvider.get(),
        targetingRefresherProvider.get(),
        trackingEventSenderProvider.get(),
        eventTrackerProvider.get(),
        taskRunnerProvider.get(),
        loggerProvider.get(),
        cacheRepositoryProvider.get()
    )
}
