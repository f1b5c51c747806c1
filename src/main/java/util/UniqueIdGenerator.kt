/*
 * Declares a dependency-free injectable UniqueIdGenerator and a Dagger factory that builds a new
 * one on each get().
 */
package util

import dagger.internal.Factory
import javax.inject.Inject

class UniqueIdGenerator @Inject constructor()

class UniqueIdGenerator_Factory : Factory<UniqueIdGenerator> {
    override fun get(): UniqueIdGenerator = UniqueIdGenerator()

    object InstanceHolder {
        @JvmField val INSTANCE = UniqueIdGenerator_Factory()
    }
}
