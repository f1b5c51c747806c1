/*
 * Declares the targeting evaluator, which is injected with twelve collaborators: two caches, a
 * session callback, seven rules, the stored-data repository and a logger. Its factory builds a
 * fresh evaluator from twelve matching providers on every get.
 */
package evaluation

import dagger.internal.Factory
import logging.Logger
import repository.TargetingCacheRepository
import rules.AppVersionRule
import rules.DateRule
import rules.DelayRule
import rules.DeviceRule
import rules.EventRule
import rules.PercentageRule
import rules.PropertyRule
import session.SessionCallback
import storage.CacheRepository
import storage.DataStoreRepository
import javax.inject.Inject
import javax.inject.Provider

/**
 * If these parameters are reordered, the factory's positional call must change to match; the
 * compiler catches a mismatch because no two parameters share a type.
 */
class TargetingEvaluator @Inject constructor(
    targetingCacheRepository: TargetingCacheRepository,
    cacheRepository: CacheRepository,
    sessionCallback: SessionCallback,
    propertyRule: PropertyRule,
    eventRule: EventRule,
    percentageRule: PercentageRule,
    dateRule: DateRule,
    deviceRule: DeviceRule,
    appVersionRule: AppVersionRule,
    delayRule: DelayRule,
    dataStoreRepository: DataStoreRepository,
    logger: Logger
)

/**
 * Holds one provider per constructor parameter, so each dependency is resolved at get time rather
 * than when the factory is built.
 */
class TargetingEvaluator_Factory(
    private val targetingCacheRepositoryProvider: Provider<TargetingCacheRepository>,
    private val cacheRepositoryProvider: Provider<CacheRepository>,
    private val sessionCallbackProvider: Provider<SessionCallback>,
    private val propertyRuleProvider: Provider<PropertyRule>,
    private val eventRuleProvider: Provider<EventRule>,
    private val percentageRuleProvider: Provider<PercentageRule>,
    private val dateRuleProvider: Provider<DateRule>,
    private val deviceRuleProvider: Provider<DeviceRule>,
    private val appVersionRuleProvider: Provider<AppVersionRule>,
    private val delayRuleProvider: Provider<DelayRule>,
    private val dataStoreRepositoryProvider: Provider<DataStoreRepository>,
    private val loggerProvider: Provider<Logger>
) : Factory<TargetingEvaluator> {
    /**
     * Calls every provider in constructor order and builds a new evaluator each time; no instance
     * is cached, and an exception from any provider propagates uncaught.
     */
    override fun get(): TargetingEvaluator = TargetingEvaluator(
        targetingCacheRepositoryProvider.get(),
        cacheRepositoryProvider.get(),
        sessionCallbackProvider.get(),
        propertyRuleProvider.get(),
        eventRuleProvider.get(),
        percentageRuleProvider.get(),
        dateRuleProvider.get(),
        deviceRuleProvider.get(),
        appVersionRuleProvider.get(),
        delayRuleProvider.get(),
        dataStoreRepositoryProvider.get(),
        loggerProvider.get()
    )
}
