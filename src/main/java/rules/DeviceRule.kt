/*
 * Injectable rule depending on the device configuration repository; the factory resolves that
 * repository anew and builds a new rule on every get.
 */
package rules

import dagger.internal.Factory
import repository.DeviceConfigurationRepository
import javax.inject.Inject
import javax.inject.Provider

class DeviceRule @Inject constructor(deviceConfigurationRepository: DeviceConfigurationRepository)

class DeviceRule_Factory(
    private val deviceConfigurationRepositoryProvider: Provider<DeviceConfigurationRepository>
) : Factory<DeviceRule> {
    override fun get(): DeviceRule = DeviceRule(deviceConfigurationRepositoryProvider.get())
}
