/*
 * Builds the SDK's object graph by hand. The constructor runs initialize, which assigns every
 * provider field in dependency order, and the inject methods then read from those fields. A
 * provider wrapped in DoubleCheck.provider caches one instance for the life of this component,
 * while a bare factory builds a new object on each get(). Two dependency cycles, one around the
 * controller and one around the survey manager, are closed with DelegateFactory: dependents
 * receive the delegate before its target exists, and setDelegate fills it in later. Objects are
 * only created when get() is called, so wiring order and creation order differ.
 */
package di

import android.content.Context
import api.ApiHeaders
import api.ApiHeaders_Factory
import api.DeviceDataSource
import api.DeviceDataSource_Factory
import api.ResponseSessionApi_Factory
import api.SurveyDataSource_Factory
import api.TargetingCheckApi_Factory
import api.TrackingDataSource
import api.TrackingDataSource_Factory
import api.VersionConfigDataSource
import api.VersionConfigDataSource_Factory
import api.VisitorDataSource_Factory
import api.VisitorPropertyDataSource_Factory
import app.renlera.sdk.repository.database.RenleraDatabase
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import controller.LiveSurveyController
import controller.LiveSurveyController_Factory
import core.RenleraController
import core.RenleraController_Factory
import dagger.internal.DelegateFactory
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import dao.DeviceDao
import dao.TrackingEventDao
import data.LiveResponseManager_Factory
import data.ResponseSessionRepositoryImpl_Factory
import data.TargetingCheckRepositoryImpl_Factory
import storage.CacheRepository
import storage.DataStoreRepository
import data.SurveyRepository
import device.DeviceRepository
import device.VersionConfigRepository
import display.SurveyDisplay
import evaluation.TargetingEvaluator
import evaluation.TargetingEvaluator_Factory
import evaluation.TargetingRefresher
import evaluation.TargetingRefresher_Factory
import evaluation.TargetingTask
import evaluation.TargetingTask_Factory
import events.TrackingEventRepository
import identity.IdentityManager
import identity.IdentityManager_Factory
import info.ApplicationInfo
import info.ApplicationInfo_Factory
import domain.LiveResponseSender
import logging.Logger
import module.ClockFactory
import module.DataModule
import module.ScheduledExecutorServiceFactory
import module.TargetingCacheRepositoryFactory
import network.SessionInterceptor
import network.SessionInterceptor_Factory
import presentation.SurveyPresenter
import presentation.SurveyPresenter_Factory
import rating.AppRatingController
import repository.CacheRepositoryImpl_Factory
import repository.DataStoreRepositoryImpl_Factory
import repository.DeviceConfigurationRepositoryImpl_Factory
import repository.DeviceRepositoryImpl_Factory
import repository.PayloadMapper_Factory
import repository.SurveyRepositoryImpl_Factory
import repository.TrackingEventRepositoryImpl_Factory
import repository.VersionConfigRepositoryImpl_Factory
import repository.VisitorPropertyRepositoryImpl_Factory
import repository.VisitorRepositoryImpl_Factory
import rules.AppVersionRule
import rules.AppVersionRule_Factory
import rules.DateRule
import rules.DateRule_Factory
import rules.DelayRule
import rules.DelayRule_Factory
import rules.DeviceRule
import rules.DeviceRule_Factory
import rules.EventRule_Factory
import rules.PercentageRule_Factory
import rules.PropertyRule_Factory
import runner.TaskRunner
import scheduling.TaskScheduler
import scheduling.TaskScheduler_Factory
import session.SessionCallback
import session.SessionCallback_Factory
import session.SessionManager
import session.SessionManager_Factory
import session.SurveyResponseHandler
import session.SurveyResponseHandler_Factory
import survey.SurveyLauncher
import survey.SurveyLauncher_Factory
import survey.SurveyManager
import survey.SurveyManager_Factory
import survey.SurveyQueue_Factory
import repository.DeviceConfigurationRepository
import repository.TargetingCacheRepository
import repository.TargetingCheckRepository
import tracker.SessionTracker
import tracker.SessionTracker_Factory
import tracking.EventTracker
import tracking.EventTracker_Factory
import tracking.TrackingEventSender
import tracking.TrackingEventSender_Factory
import tracking.TrackingTask_Factory
import websocket.WebSocketClient_Factory
import h0.SurveyCardView
import ui.SurveyDialogFragment
import util.UniqueIdGenerator_Factory
import visitor.VisitorPropertyRepository
import visitor.VisitorRepository
import java.util.HashMap
import java.util.concurrent.ScheduledExecutorService
import javax.inject.Provider
import org.threeten.bp.Clock
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

public class DaggerAppComponent(
    val appModule: AppModule,
    networkModule: NetworkModule,
    dataModule: DataModule,
    cacheModule: CacheModule,
) : AppComponent {
    /**
     * Every field below is assigned in initialize, which the constructor calls. Reading one before
     * that throws UninitializedPropertyAccessException. The fields wrapped in DoubleCheck there
     * hand out one shared instance; the rest build a new object on each get().
     */
    lateinit var applicationInfoProvider: Provider<ApplicationInfo>
    lateinit var cacheRepositoryProvider: Provider<CacheRepository>
    lateinit var targetingCacheRepositoryProvider: Provider<TargetingCacheRepository>
    lateinit var moshiProvider: Provider<Moshi>
    lateinit var moshiConverterFactoryProvider: Provider<MoshiConverterFactory>
    lateinit var contextProvider: Provider<Context>
    lateinit var clockProvider: Provider<Clock>
    lateinit var dataStoreRepositoryProvider: Provider<DataStoreRepository>
    lateinit var scheduledExecutorServiceProvider: Provider<ScheduledExecutorService>
    /**
     * Holds the DelegateFactory itself, not the cached controller provider. Calling get() on it
     * before the last step of initialize throws IllegalStateException, because the delegate is
     * still unset at that point.
     */
    lateinit var renleraControllerProvider: Provider<RenleraController>
    lateinit var targetingTaskProvider: Provider<TargetingTask>
    lateinit var taskSchedulerProvider: Provider<TaskScheduler>
    lateinit var renleraLoggerProvider: Provider<Logger>
    lateinit var liveSurveyRepositoryProvider: Provider<LiveResponseSender>
    lateinit var surveyDisplayProvider: Provider<SurveyDisplay>
    lateinit var deviceConfigurationRepositoryProvider: Provider<DeviceConfigurationRepository>
    /**
     * Also a DelegateFactory. The presenter and launcher factories capture it first, and
     * setDelegate fills it in afterwards.
     */
    lateinit var surveyManagerProvider: Provider<SurveyManager>
    lateinit var surveyPresenterProvider: Provider<SurveyPresenter>
    lateinit var surveyLauncherProvider: Provider<SurveyLauncher>
    lateinit var sessionTrackerProvider: Provider<SessionTracker>
    lateinit var sessionInterceptorProvider: Provider<SessionInterceptor>
    /**
     * Cached, so a single Retrofit instance, together with its interceptor and converter, backs
     * every service factory built from it.
     */
    lateinit var retrofitProvider: Provider<Retrofit>
    lateinit var surveyRepositoryProvider: Provider<SurveyRepository>
    lateinit var taskRunnerProvider: Provider<TaskRunner>
    lateinit var deviceDataSourceProvider: Provider<DeviceDataSource>
    lateinit var renleraDatabaseProvider: Provider<RenleraDatabase>
    lateinit var deviceDaoProvider: Provider<DeviceDao>
    lateinit var deviceRepositoryProvider: Provider<DeviceRepository>
    lateinit var visitorRepositoryProvider: Provider<VisitorRepository>
    lateinit var visitorPropertyRepositoryProvider: Provider<VisitorPropertyRepository>
    lateinit var identityManagerProvider: Provider<IdentityManager>
    lateinit var versionConfigDataSourceProvider: Provider<VersionConfigDataSource>
    lateinit var apiHeadersProvider: Provider<ApiHeaders>
    lateinit var versionConfigRepositoryProvider: Provider<VersionConfigRepository>
    /**
     * Not wrapped in DoubleCheck, so every get() builds a new SdkInitializer from its dependency
     * providers.
     */
    lateinit var sdkInitializerProvider: Provider<startup.SdkInitializer>
    lateinit var sessionManagerProvider: Provider<SessionManager>
    lateinit var sessionCallbackProvider: Provider<SessionCallback>
    lateinit var dateRuleProvider: Provider<DateRule>
    lateinit var deviceRuleProvider: Provider<DeviceRule>
    lateinit var appVersionRuleProvider: Provider<AppVersionRule>
    lateinit var delayRuleProvider: Provider<DelayRule>
    lateinit var targetingEvaluatorProvider: Provider<TargetingEvaluator>
    lateinit var targetingCheckRepositoryProvider: Provider<TargetingCheckRepository>
    lateinit var targetingRefresherProvider: Provider<TargetingRefresher>
    lateinit var trackingDataSourceProvider: Provider<TrackingDataSource>
    lateinit var trackingEventDaoProvider: Provider<TrackingEventDao>
    lateinit var hashMapJsonAdapterProvider: Provider<JsonAdapter<HashMap<String, Any>>>
    lateinit var mapJsonAdapterProvider: Provider<JsonAdapter<Map<String, Any>>>
    lateinit var trackingEventRepositoryProvider: Provider<TrackingEventRepository>
    lateinit var trackingEventSenderProvider: Provider<TrackingEventSender>
    lateinit var eventTrackerProvider: Provider<EventTracker>

    /**
     * Runs the wiring from the constructor, so the providers exist before any inject or create
     * method can be called.
     */
    init {
        this.initialize(appModule, networkModule, dataModule, cacheModule)
    }

    /**
     * Builds a new controller on each call. The !! throws NullPointerException when the host has
     * no context, before the precondition runs. The debug flag compares two fixed strings, so it
     * evaluates to false here.
     */
    fun createAppRatingController(): AppRatingController {
        return AppRatingController(
            Preconditions.checkNotNullFromProvides(appModule.host.context!!),
            // The logger runs in debug mode only for debug builds.
            Preconditions.checkNotNullFromProvides(Logger("release" == "debug"))
        )
    }

    /**
     * Builds the handler and controller directly instead of through the factories wired in
     * initialize. The live-response sender and cache repository come from cached providers and so
     * are shared. The presenter is passed as a Provider rather than as an instance.
     */
    fun createLiveSurveyController(): LiveSurveyController {
        return LiveSurveyController(
            SurveyResponseHandler(
                liveSurveyRepositoryProvider.get(),
                cacheRepositoryProvider.get(),
                surveyPresenterProvider
            )
        )
    }

    /**
     * SurveyDisplay comes from a DoubleCheck provider, so every injected card view shares one
     * display. The live controller and the app-rating controller are new objects on each call.
     */
    fun injectSurveyCardView(surveyCardView: SurveyCardView) {
        this.createLiveSurveyController().also { surveyCardView.liveSurveyController = it }
        this.surveyDisplayProvider.get().also { surveyCardView.display = it }
        this.createAppRatingController().also { surveyCardView.appRating = it }
    }

    /**
     * Wires the same three fields as injectSurveyCardView, with the same sharing rules.
     */
    fun injectDialogFragment(dialogFragment: SurveyDialogFragment) {
        this.createLiveSurveyController().also { dialogFragment.liveSurveyController = it }
        this.surveyDisplayProvider.get().also { dialogFragment.display = it }
        this.createAppRatingController().also { dialogFragment.appRating = it }
    }

    /**
     * Each factory receives provider objects, not instances, so a field must be assigned before it
     * is passed to a later factory. Moving a line above the assignment it reads throws
     * UninitializedPropertyAccessException here, while the component is being built.
     */
    fun initialize(
        appModule: AppModule,
        networkModule: NetworkModule,
        dataModule: DataModule,
        cacheModule: CacheModule,
    ) {
        // The factory is a stateless singleton; DoubleCheck makes every consumer share one
        // ApplicationInfo.
        applicationInfoProvider = DoubleCheck.provider(ApplicationInfo_Factory.InstanceHolder.INSTANCE)
        // Cached, so every consumer shares one cache repository, which the AppModule binding
        // obtains from the implementation factory.
        cacheRepositoryProvider = DoubleCheck.provider(
            CacheRepositoryFactory(appModule, CacheRepositoryImpl_Factory.InstanceHolder.INSTANCE)
        )
        targetingCacheRepositoryProvider = DoubleCheck.provider(TargetingCacheRepositoryFactory(dataModule))
        // Not cached here, so whether callers reuse a Moshi depends on what the module returns.
        moshiProvider = MoshiFactory(networkModule)
        moshiConverterFactoryProvider = MoshiConverterFactoryFactory(networkModule, moshiProvider)
        contextProvider = ContextFactory(appModule)
        // Kept local because only the data store repository implementation uses it.
        val dataStoreFactory = DataStoreFactory(appModule, contextProvider)
        clockProvider = ClockFactory(dataModule)
        dataStoreRepositoryProvider = DoubleCheck.provider(
            DataStoreRepositoryFactory(
                appModule,
                DataStoreRepositoryImpl_Factory(dataStoreFactory, clockProvider, moshiProvider)
            )
        )
        // Not cached here; each get() asks the module again.
        scheduledExecutorServiceProvider = ScheduledExecutorServiceFactory(dataModule)

        // The controller is needed by objects it depends on, so it is wired through a delegate.
        val renleraControllerDelegate = DelegateFactory<RenleraController>()
        // Assigned now so that the two task factories below can capture it. They only resolve the
        // controller when get() is called, which must happen after the closing setDelegate.
        renleraControllerProvider = renleraControllerDelegate
        targetingTaskProvider = TargetingTask_Factory(renleraControllerProvider)
        val trackingTaskFactory = TrackingTask_Factory(renleraControllerProvider)
        // Cached, so one scheduler exists. It holds factories rather than tasks, so it can obtain
        // a task object each time it calls get() on them.
        taskSchedulerProvider = DoubleCheck.provider(
            TaskScheduler_Factory(
                scheduledExecutorServiceProvider,
                targetingTaskProvider,
                trackingTaskFactory,
                targetingCacheRepositoryProvider
            )
        )

        // The URL and scope factories are local because only the WebSocket client consumes them.
        val connectionUrlFactory = ConnectionUrlFactory(appModule)
        renleraLoggerProvider = RenleraLoggerFactory(appModule)
        val connectionScopeFactory = ConnectionScopeFactory(appModule)
        // One shared WebSocket client, used only through the live response manager.
        val webSocketClientProvider = DoubleCheck.provider(
            WebSocketClient_Factory(connectionUrlFactory, moshiProvider, renleraLoggerProvider, connectionScopeFactory)
        )
        val surveyJsonAdapterFactory = SurveyJsonAdapterFactory(networkModule, moshiProvider)
        val responseJsonAdapterFactory = ResponseJsonAdapterFactory(networkModule, moshiProvider)
        // Held until the tracking event repository is wired near the end of initialize.
        val payloadMapperFactory = PayloadMapper_Factory.InstanceHolder.INSTANCE
        // Cached, and passed to LiveResponseSenderFactory, so the sender binding wraps this one
        // manager.
        val liveResponseManagerProvider = DoubleCheck.provider(
            LiveResponseManager_Factory(
                webSocketClientProvider,
                surveyJsonAdapterFactory,
                responseJsonAdapterFactory,
                cacheRepositoryProvider,
                UniqueIdGenerator_Factory.InstanceHolder.INSTANCE,
                clockProvider,
                dataStoreRepositoryProvider,
                renleraLoggerProvider
            )
        )
        liveSurveyRepositoryProvider = DoubleCheck.provider(
            LiveResponseSenderFactory(appModule, liveResponseManagerProvider)
        )
        // The single display shared by the card view and the dialog fragment.
        surveyDisplayProvider = DoubleCheck.provider(SurveyDisplayFactory(appModule))
        // Not cached: each get() runs the implementation factory, which builds a new repository
        // from the context.
        deviceConfigurationRepositoryProvider = DeviceConfigurationRepositoryFactory(
            appModule,
            DeviceConfigurationRepositoryImpl_Factory(contextProvider)
        )

        // The survey manager and the presenter depend on each other, so it is wired through a delegate.
        val surveyManagerDelegate = DelegateFactory<SurveyManager>()
        // The presenter factory below receives this delegate while it is still empty, which is how
        // the presenter-to-manager cycle is broken.
        surveyManagerProvider = surveyManagerDelegate
        // Not cached: every get() creates a new presenter, and each one holds the same manager
        // delegate.
        surveyPresenterProvider = SurveyPresenter_Factory(
            contextProvider,
            surveyDisplayProvider,
            deviceConfigurationRepositoryProvider,
            surveyManagerDelegate
        )
        // The same handler shape that createLiveSurveyController builds by hand, here as a factory
        // for the launcher.
        val surveyResponseHandlerFactory = SurveyResponseHandler_Factory(
            liveSurveyRepositoryProvider,
            cacheRepositoryProvider,
            surveyPresenterProvider
        )
        val liveSurveyControllerFactory = LiveSurveyController_Factory(surveyResponseHandlerFactory)
        // Not cached, so each get() builds a launcher with a fresh controller factory chain.
        surveyLauncherProvider = SurveyLauncher_Factory(liveSurveyControllerFactory, cacheRepositoryProvider)
        // Closes the survey manager cycle with a cached provider. From here on, every presenter,
        // including ones created earlier through the delegate, reaches the same SurveyManager.
        DelegateFactory.setDelegate(
            surveyManagerProvider,
            DoubleCheck.provider(
                SurveyManager_Factory(
                    cacheRepositoryProvider,
                    taskSchedulerProvider,
                    targetingCacheRepositoryProvider,
                    SurveyQueue_Factory.InstanceHolder.INSTANCE,
                    surveyLauncherProvider,
                    targetingTaskProvider
                )
            )
        )

        // Not cached: each get() yields a new tracker over the shared manager, cache, data store
        // and clock.
        sessionTrackerProvider = SessionTracker_Factory(
            surveyManagerProvider,
            cacheRepositoryProvider,
            dataStoreRepositoryProvider,
            clockProvider
        )
        // Wired before Retrofit because the Retrofit factory takes it. The interceptor's tracker,
        // and through it the survey manager, are only created when Retrofit is first built.
        sessionInterceptorProvider = SessionInterceptor_Factory(sessionTrackerProvider, renleraLoggerProvider)
        // The first get() builds Retrofit with the converter, data store and interceptor. Every
        // service factory below reuses that instance.
        retrofitProvider = DoubleCheck.provider(
            RetrofitFactory(
                appModule,
                moshiConverterFactoryProvider,
                dataStoreRepositoryProvider,
                sessionInterceptorProvider
            )
        )

        // Surveys, devices, visitors, visitor properties, version config, sessions, targeting and
        // tracking all follow the same chain: a service from Retrofit, a data source over it with
        // the logger, then a repository bound through AppModule.
        val surveyServiceFactory = SurveyServiceFactory(appModule, retrofitProvider)
        val surveyDataSourceFactory = SurveyDataSource_Factory(surveyServiceFactory, renleraLoggerProvider)
        surveyRepositoryProvider = SurveyRepositoryFactory(appModule, SurveyRepositoryImpl_Factory(surveyDataSourceFactory))
        // Not cached here; several consumers below take this provider.
        taskRunnerProvider = TaskRunnerFactory(appModule)

        val deviceServiceFactory = DeviceServiceFactory(appModule, retrofitProvider)
        deviceDataSourceProvider = DeviceDataSource_Factory(deviceServiceFactory, renleraLoggerProvider)
        // Not cached here. The device and tracking DAO factories both take this provider, so
        // whether they share a database depends on CacheModule.
        renleraDatabaseProvider = RenleraDatabaseFactory(cacheModule, contextProvider)
        deviceDaoProvider = DeviceDaoFactory(cacheModule, renleraDatabaseProvider)
        // Combines the remote data source, cache, device configuration and local DAO into one
        // device repository implementation.
        val deviceRepositoryImplFactory = DeviceRepositoryImpl_Factory(
            contextProvider,
            deviceDataSourceProvider,
            cacheRepositoryProvider,
            deviceConfigurationRepositoryProvider,
            deviceDaoProvider
        )
        deviceRepositoryProvider = DeviceRepositoryFactory(appModule, deviceRepositoryImplFactory)

        val visitorServiceFactory = VisitorServiceFactory(appModule, retrofitProvider)
        val visitorDataSourceFactory = VisitorDataSource_Factory(visitorServiceFactory, renleraLoggerProvider)
        visitorRepositoryProvider = VisitorRepositoryFactory(appModule, VisitorRepositoryImpl_Factory(visitorDataSourceFactory))

        val visitorPropertyServiceFactory = VisitorPropertyServiceFactory(appModule, retrofitProvider)
        val visitorPropertyDataSourceFactory = VisitorPropertyDataSource_Factory(
            visitorPropertyServiceFactory,
            renleraLoggerProvider
        )
        visitorPropertyRepositoryProvider = VisitorPropertyRepositoryFactory(
            appModule,
            VisitorPropertyRepositoryImpl_Factory(visitorPropertyDataSourceFactory)
        )
        // Not cached: each get() builds an identity manager. It uses the shared cache, data stores
        // and logger, but new visitor repositories and a new session tracker.
        identityManagerProvider = IdentityManager_Factory(
            visitorRepositoryProvider,
            cacheRepositoryProvider,
            targetingCacheRepositoryProvider,
            dataStoreRepositoryProvider,
            visitorPropertyRepositoryProvider,
            sessionTrackerProvider,
            renleraLoggerProvider
        )

        val versionConfigServiceFactory = VersionConfigServiceFactory(appModule, retrofitProvider)
        versionConfigDataSourceProvider = VersionConfigDataSource_Factory(versionConfigServiceFactory, renleraLoggerProvider)
        // Not cached; builds headers from the shared cache and data store on each get().
        apiHeadersProvider = ApiHeaders_Factory(cacheRepositoryProvider, dataStoreRepositoryProvider)
        // Receives Retrofit as well as a data source that already wraps it, so both share the
        // cached instance.
        val versionConfigRepositoryImplFactory = VersionConfigRepositoryImpl_Factory(
            versionConfigDataSourceProvider,
            apiHeadersProvider,
            retrofitProvider,
            deviceConfigurationRepositoryProvider
        )
        versionConfigRepositoryProvider = VersionConfigRepositoryFactory(appModule, versionConfigRepositoryImplFactory)
        // Not cached. Of its dependencies, only the cache, targeting cache, data store and
        // Retrofit-backed services are shared singletons.
        sdkInitializerProvider = startup.SdkInitializer_Factory(
            cacheRepositoryProvider,
            targetingCacheRepositoryProvider,
            surveyRepositoryProvider,
            taskRunnerProvider,
            deviceRepositoryProvider,
            dataStoreRepositoryProvider,
            identityManagerProvider,
            versionConfigRepositoryProvider,
            sessionTrackerProvider
        )

        val sessionServiceFactory = SessionServiceFactory(appModule, retrofitProvider)
        val responseSessionApiFactory = ResponseSessionApi_Factory(sessionServiceFactory, renleraLoggerProvider)
        val responseSessionRepositoryImplFactory = ResponseSessionRepositoryImpl_Factory(
            responseSessionApiFactory,
            cacheRepositoryProvider,
            renleraLoggerProvider,
            moshiProvider,
            deviceConfigurationRepositoryProvider,
            dataStoreRepositoryProvider,
            targetingCacheRepositoryProvider
        )
        val responseSessionRepositoryFactory = ResponseSessionRepositoryFactory(appModule, responseSessionRepositoryImplFactory)
        // Cached, so one session manager coordinates the session API, the live sender and the
        // presenters for the whole component.
        sessionManagerProvider = DoubleCheck.provider(
            SessionManager_Factory(
                responseSessionRepositoryFactory,
                liveSurveyRepositoryProvider,
                cacheRepositoryProvider,
                surveyPresenterProvider,
                UniqueIdGenerator_Factory.InstanceHolder.INSTANCE,
                dataStoreRepositoryProvider,
                renleraLoggerProvider
            )
        )
        // Takes the controller delegate, so the session callback joins the controller cycle. It
        // must not resolve the controller until after the closing setDelegate.
        sessionCallbackProvider = SessionCallback_Factory(renleraControllerProvider)

        // The date and delay rules read time only through the shared clock provider.
        dateRuleProvider = DateRule_Factory(clockProvider)
        deviceRuleProvider = DeviceRule_Factory(deviceConfigurationRepositoryProvider)
        appVersionRuleProvider = AppVersionRule_Factory(deviceConfigurationRepositoryProvider)
        delayRuleProvider = DelayRule_Factory(clockProvider)
        // Not cached: each get() builds an evaluator with three rules from stateless singleton
        // factories and four rules from the factories above.
        targetingEvaluatorProvider = TargetingEvaluator_Factory(
            targetingCacheRepositoryProvider,
            cacheRepositoryProvider,
            sessionCallbackProvider,
            PropertyRule_Factory.InstanceHolder.INSTANCE,
            EventRule_Factory.InstanceHolder.INSTANCE,
            PercentageRule_Factory.InstanceHolder.INSTANCE,
            dateRuleProvider,
            deviceRuleProvider,
            appVersionRuleProvider,
            delayRuleProvider,
            dataStoreRepositoryProvider,
            renleraLoggerProvider
        )

        val targetingServiceFactory = TargetingServiceFactory(appModule, retrofitProvider)
        val targetingCheckApiFactory = TargetingCheckApi_Factory(targetingServiceFactory, renleraLoggerProvider)
        targetingCheckRepositoryProvider = TargetingCheckRepositoryFactory(
            appModule,
            TargetingCheckRepositoryImpl_Factory(targetingCheckApiFactory)
        )
        // Not cached; it combines the survey and targeting-check repositories with the shared
        // caches and the task runner.
        targetingRefresherProvider = TargetingRefresher_Factory(
            cacheRepositoryProvider,
            targetingCacheRepositoryProvider,
            surveyRepositoryProvider,
            dataStoreRepositoryProvider,
            targetingCheckRepositoryProvider,
            taskRunnerProvider
        )

        val trackingServiceFactory = TrackingServiceFactory(appModule, retrofitProvider)
        trackingDataSourceProvider = TrackingDataSource_Factory(trackingServiceFactory, renleraLoggerProvider)
        trackingEventDaoProvider = TrackingEventDaoFactory(cacheModule, renleraDatabaseProvider)
        // Two adapters from the same Moshi, one for HashMap and one for Map; the tracking
        // repository takes both.
        hashMapJsonAdapterProvider = HashMapJsonAdapterFactory(networkModule, moshiProvider)
        mapJsonAdapterProvider = MapJsonAdapterFactory(networkModule, moshiProvider)
        val trackingEventRepositoryImplFactory = TrackingEventRepositoryImpl_Factory(
            trackingDataSourceProvider,
            trackingEventDaoProvider,
            deviceDaoProvider,
            payloadMapperFactory,
            hashMapJsonAdapterProvider,
            mapJsonAdapterProvider
        )
        // Not cached, so every get() builds a new tracking repository over the shared DAO and data
        // source providers.
        trackingEventRepositoryProvider = TrackingEventRepositoryFactory(appModule, trackingEventRepositoryImplFactory)
        trackingEventSenderProvider = TrackingEventSender_Factory(
            trackingEventRepositoryProvider,
            dataStoreRepositoryProvider,
            renleraLoggerProvider
        )
        // Shares the tracking repository binding with the sender above, but each gets its own
        // instance because that binding is not cached.
        eventTrackerProvider = EventTracker_Factory(
            cacheRepositoryProvider,
            dataStoreRepositoryProvider,
            trackingEventRepositoryProvider,
            deviceRepositoryProvider
        )

        // Set last because the controller depends on nearly every provider above. From here on,
        // get() on renleraControllerProvider returns one shared controller.
        DelegateFactory.setDelegate(
            renleraControllerProvider,
            DoubleCheck.provider(
                RenleraController_Factory(
                    applicationInfoProvider,
                    sdkInitializerProvider,
                    sessionManagerProvider,
                    identityManagerProvider,
                    targetingEvaluatorProvider,
                    targetingRefresherProvider,
                    trackingEventSenderProvider,
                    eventTrackerProvider,
                    taskRunnerProvider,
                    renleraLoggerProvider,
                    cacheRepositoryProvider
                )
            )
        )
    }
}
