/*
 * Each get call asks the provider for a LiveResponseManager and returns it typed as
 * LiveResponseSender; a null from the provider throws NullPointerException.
 */
package di

import dagger.internal.Factory
import dagger.internal.Preconditions
import domain.LiveResponseSender
import data.LiveResponseManager
import javax.inject.Provider

/**
 * Exposes LiveResponseManager under the LiveResponseSender interface.
 */
public class LiveResponseSenderFactory(
    val module: AppModule,
    val liveResponseManagerProvider: Provider<LiveResponseManager>
) : Factory<LiveResponseSender> {
    override fun get(): LiveResponseSender {
        return Preconditions.checkNotNullFromProvides(
            liveResponseManagerProvider.get()
        )
    }
}
