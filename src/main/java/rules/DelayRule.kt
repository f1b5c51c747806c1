/*
 * A rule taking a Clock; its factory resolves the clock and builds a new rule per get.
 */
package rules

import dagger.internal.Factory
import org.threeten.bp.Clock
import javax.inject.Inject
import javax.inject.Provider

class DelayRule @Inject constructor(clock: Clock)

class DelayRule_Factory(private val clockProvider: Provider<Clock>) : Factory<DelayRule> {
    override fun get(): DelayRule = DelayRule(clockProvider.get())
}
