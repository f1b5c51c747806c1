/*
 * A no-argument injectable class, with a factory that builds a new instance per get and a shared
 * factory singleton.
 */
package info

import dagger.internal.Factory
import javax.inject.Inject

class ApplicationInfo @Inject constructor()

class ApplicationInfo_Factory : Factory<ApplicationInfo> {
    override fun get(): ApplicationInfo = ApplicationInfo()

    object InstanceHolder {
        @JvmField val INSTANCE = ApplicationInfo_Factory()
    }
}
