/*
 * Needs no dependencies; one factory in InstanceHolder serves all callers, each get returning a
 * new rule.
 */
package rules

import dagger.internal.Factory
import javax.inject.Inject

class PercentageRule @Inject constructor()

class PercentageRule_Factory : Factory<PercentageRule> {
    override fun get(): PercentageRule = PercentageRule()

    object InstanceHolder {
        @JvmField val INSTANCE = PercentageRule_Factory()
    }
}
