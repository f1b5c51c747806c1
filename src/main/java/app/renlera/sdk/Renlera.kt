package app.renlera.sdk

import android.app.Activity
import android.content.Context
import com.vanniktech.emoji.EmojiManager
import com.vanniktech.emoji.google.GoogleEmojiProvider
import di.AppComponent
import di.AppModule
import di.CacheModule
import di.DaggerAppComponent
import di.NetworkModule
import module.DataModule

/**
 * The SDK's start object. context is the host's application context.
 */
object Renlera {
    var context: Context? = null

    /**
     * Starts Renlera for a channel. apiUrl is the REST base URL (ending in /), liveUrl the live
     * WebSocket URL.
     */
    fun init(context: Context, channelId: String, apiUrl: String, liveUrl: String) {
        this.context = context.applicationContext
        EmojiManager.install(GoogleEmojiProvider())
        val component = DaggerAppComponent(AppModule(this, apiUrl, liveUrl), NetworkModule(), DataModule(), CacheModule())
        AppComponent.ComponentHolder.component = component
        component.cacheRepositoryProvider.get().setChannelId(channelId)
    }

    /**
     * Shows the survey over the activity once its response session is open.
     */
    fun startSurvey(activity: Activity, surveyId: String) {
        (AppComponent.ComponentHolder.requireComponent() as DaggerAppComponent).sessionManagerProvider.get()
            .startSurvey(activity, surveyId)
    }
}
