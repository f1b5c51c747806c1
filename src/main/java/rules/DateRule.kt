/*
 * Injectable rule built from a Clock; each factory get resolves a clock and creates a new rule.
 */
package rules

import dagger.internal.Factory
import org.threeten.bp.Clock
import javax.inject.Inject
import javax.inject.Provider

class DateRule @Inject constructor(clock: Clock)

class DateRule_Factory(private val clockProvider: Provider<Clock>) : Factory<DateRule> {
    override fun get(): DateRule = DateRule(clockProvider.get())
}
