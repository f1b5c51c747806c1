/*
 * Supplies the clock, a scheduled executor and the targeting cache, each created anew per call.
 */
package module

import dagger.Module
import dagger.Provides
import data.TargetingCacheRepositoryImpl
import org.threeten.bp.Clock
import repository.TargetingCacheRepository
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

@Module
class DataModule {
    /**
     * Uses the device's default time zone as it stands when this is called.
     */
    @Provides fun provideClock(): Clock = Clock.systemDefaultZone()

    /**
     * Each call starts a new single-thread executor, so tasks run one after another only within
     * one instance.
     */
    @Provides fun provideScheduledExecutorService(): ScheduledExecutorService =
        Executors.newSingleThreadScheduledExecutor()

    @Provides fun provideTargetingCacheRepository(): TargetingCacheRepository = TargetingCacheRepositoryImpl()
}
