/*
 * Injectable rule built from the device configuration repository; its factory resolves that
 * repository and creates a new rule on each get.
 */
package rules

import dagger.internal.Factory
import repository.DeviceConfigurationRepository
import javax.inject.Inject
import javax.inject.Provider

class AppVersionRule @Inject constructor(
    deviceConfigurationRepository: DeviceConfigurationRepository
)

class AppVersionRule_Factory(
    private val deviceConfigurationRepositoryProvider: Provider<DeviceConfigurationRepository>
) : Factory<AppVersionRule> {
    override fun get(): AppVersionRule = AppVersionRule(deviceConfigurationRepositoryProvider.get())
}
