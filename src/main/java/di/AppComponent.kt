/*
 * Declares the singleton component over four modules. ComponentHolder.component must be assigned
 * before requireComponent is called, or reading the lateinit field throws.
 */
package di

import dagger.Component
import module.DataModule
import javax.inject.Singleton

@Singleton
@Component(
    modules =
        [
            AppModule::class,
            NetworkModule::class,
            DataModule::class,
            CacheModule::class
        ]
)
interface AppComponent {
    object ComponentHolder {
        lateinit var component: AppComponent

        fun requireComponent(): AppComponent {
            return component
        }
    }
}
