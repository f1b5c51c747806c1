/*
 * Asks its provider for Retrofit and passes it to AppModule to create the DeviceService; a null
 * service throws NullPointerException.
 */
package di

import api.DeviceService
import dagger.internal.Factory
import dagger.internal.Preconditions
import retrofit2.Retrofit
import javax.inject.Provider

class DeviceServiceFactory(
    private val module: AppModule,
    private val retrofitProvider: Provider<Retrofit>
) : Factory<DeviceService> {
    override fun get(): DeviceService = Preconditions.checkNotNullFromProvides(
        module.provideDeviceService(retrofitProvider.get())
    )
}
