/*
 * Dependency-free rule; its factory is a shared InstanceHolder singleton that creates a fresh rule
 * per get.
 */
package rules

import dagger.internal.Factory
import javax.inject.Inject

class PropertyRule @Inject constructor()

class PropertyRule_Factory : Factory<PropertyRule> {
    override fun get(): PropertyRule = PropertyRule()

    object InstanceHolder {
        @JvmField val INSTANCE = PropertyRule_Factory()
    }
}
