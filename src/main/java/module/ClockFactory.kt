/*
 * Returns DataModule's system-zone Clock on each get; a null clock throws NullPointerException.
 */
package module

import dagger.internal.Factory
import dagger.internal.Preconditions
import org.threeten.bp.Clock

class ClockFactory(private val module: DataModule) : Factory<Clock> {
    override fun get(): Clock = Preconditions.checkNotNullFromProvides(module.provideClock())
}
