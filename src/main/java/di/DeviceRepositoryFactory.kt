package di

import dagger.internal.Factory
import dagger.internal.Preconditions
import device.DeviceRepository
import repository.DeviceRepositoryImpl
import javax.inject.Provider

/**
 * Exposes DeviceRepositoryImpl as DeviceRepository. A null from the provider throws
 * NullPointerException.
 */
class DeviceRepositoryFactory(
    val module: AppModule,
    val provider: Provider<DeviceRepositoryImpl>
) : Factory<DeviceRepository> {
    override fun get(): DeviceRepository = Preconditions.checkNotNullFromProvides(provider.get())
}
