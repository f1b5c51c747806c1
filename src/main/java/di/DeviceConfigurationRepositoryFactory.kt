package di

import dagger.internal.Factory
import dagger.internal.Preconditions
import repository.DeviceConfigurationRepositoryImpl
import repository.DeviceConfigurationRepository
import javax.inject.Provider

/**
 * Binds the DeviceConfigurationRepository interface to its implementation. get() returns whatever
 * the implementation provider yields, and checkNotNullFromProvides throws NullPointerException if
 * that value is null.
 */
class DeviceConfigurationRepositoryFactory(
    val module: AppModule,
    val provider: Provider<DeviceConfigurationRepositoryImpl>
) : Factory<DeviceConfigurationRepository> {
    override fun get(): DeviceConfigurationRepository {
        return Preconditions.checkNotNullFromProvides(
            provider.get()
        )
    }
}
