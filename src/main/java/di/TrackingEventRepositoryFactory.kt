package di

import dagger.internal.Factory
import dagger.internal.Preconditions
import events.TrackingEventRepository
import repository.TrackingEventRepositoryImpl
import javax.inject.Provider

/**
 * Binds TrackingEventRepository to its implementation provider. Each get() returns that provider's
 * result, and throws NullPointerException through checkNotNullFromProvides if the result is null.
 */
class TrackingEventRepositoryFactory(
    val module: AppModule,
    val provider: Provider<TrackingEventRepositoryImpl>
) : Factory<TrackingEventRepository> {
    override fun get(): TrackingEventRepository {
        return Preconditions.checkNotNullFromProvides(
            provider.get()
        )
    }
}
