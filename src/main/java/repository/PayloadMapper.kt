/*
 * A dependency-free injectable; one shared factory in InstanceHolder builds a new PayloadMapper on
 * each get.
 */
package repository

import dagger.internal.Factory
import javax.inject.Inject

class PayloadMapper @Inject constructor()

class PayloadMapper_Factory : Factory<PayloadMapper> {
    override fun get(): PayloadMapper = PayloadMapper()

    object InstanceHolder {
        @JvmField val INSTANCE = PayloadMapper_Factory()
    }
}
