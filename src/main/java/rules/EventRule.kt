/*
 * Dependency-free rule; a single shared factory in InstanceHolder creates a new one per get.
 */
package rules

import dagger.internal.Factory
import javax.inject.Inject

class EventRule @Inject constructor()

class EventRule_Factory : Factory<EventRule> {
    override fun get(): EventRule = EventRule()

    object InstanceHolder {
        @JvmField val INSTANCE = EventRule_Factory()
    }
}
