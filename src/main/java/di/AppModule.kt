/*
 * Binds the graph's base objects: the application context, a private preferences file, the live
 * URL, a logger, an IO coroutine scope and a display. It also builds one Retrofit pipeline from
 * which each service interface is created.
 */
package di

import android.content.Context
import android.content.SharedPreferences
import api.DeviceService
import api.SessionService
import api.SurveyService
import api.TargetingService
import api.TrackingService
import api.VersionConfigService
import api.VisitorPropertyService
import api.VisitorService
import app.renlera.sdk.Renlera
import dagger.Module
import dagger.Provides
import display.SurveyDisplay
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import logging.Logger
import network.SessionInterceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import runner.TaskRunner
import storage.DataStoreRepository

/**
 * host.context must be set before the graph is used. apiUrl is the REST base URL (ending in /),
 * liveUrl the live WebSocket URL.
 */
@Module
class AppModule(val host: Renlera, val apiUrl: String, val liveUrl: String) {
    /**
     * Renlera.init assigns context before it builds the component, so requests made after init
     * find it set; !! throws otherwise.
     */
    @Provides fun provideContext(): Context = host.context!!

    /**
     * MODE_PRIVATE limits the "renlera" file to this app; the same name returns the same file on
     * every call.
     */
    @Provides fun provideDataStore(context: Context): SharedPreferences =
        context.getSharedPreferences("renlera", Context.MODE_PRIVATE)

    /**
     * This is the only plain String binding here, so an injected String receives liveUrl; apiUrl
     * goes straight into Retrofit instead.
     */
    @Provides fun provideConnectionUrl(): String = liveUrl

    @Provides fun provideLogger(): Logger = Logger(false)

    /**
     * SupervisorJob keeps one failing child from cancelling the others; each call builds a new
     * scope.
     */
    @Provides fun provideConnectionScope(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @Provides fun provideSurveyDisplay(): SurveyDisplay = SurveyDisplay()

    /**
     * Retrofit rejects a base URL whose path lacks a trailing slash, and endpoint paths resolve
     * relative to it. For example, a base ending in v1/ plus
     * channels/{channel_id}/response-sessions gives v1/channels/{channel_id}/response-sessions.
     */
    @Provides fun provideRetrofit(
        converterFactory: MoshiConverterFactory,
        dataStoreRepository: DataStoreRepository,
        interceptor: SessionInterceptor
    ): Retrofit = Retrofit.Builder()
        .baseUrl(apiUrl)
        .client(OkHttpClient.Builder().addInterceptor(interceptor).build())
        .addConverterFactory(converterFactory)
        .build()

    /**
     * Each service is a proxy created by the passed-in Retrofit, sharing its base URL, intercepted
     * client and Moshi converter.
     */
    @Provides fun provideSurveyService(retrofit: Retrofit): SurveyService = retrofit.create(SurveyService::class.java)

    @Provides fun provideDeviceService(retrofit: Retrofit): DeviceService = retrofit.create(DeviceService::class.java)

    @Provides fun provideVisitorService(retrofit: Retrofit): VisitorService = retrofit.create(VisitorService::class.java)

    @Provides fun provideVisitorPropertyService(retrofit: Retrofit): VisitorPropertyService =
        retrofit.create(VisitorPropertyService::class.java)

    @Provides fun provideVersionConfigService(retrofit: Retrofit): VersionConfigService =
        retrofit.create(VersionConfigService::class.java)

    @Provides fun provideSessionService(retrofit: Retrofit): SessionService = retrofit.create(SessionService::class.java)

    @Provides fun provideTargetingService(retrofit: Retrofit): TargetingService =
        retrofit.create(TargetingService::class.java)

    @Provides fun provideTrackingService(retrofit: Retrofit): TrackingService = retrofit.create(TrackingService::class.java)

    @Provides fun provideTaskRunner(): TaskRunner = TaskRunner()
}
