/*
 * Declares a dependency-free injectable SurveyQueue and a Dagger factory that builds a new one on
 * each get().
 */
package survey

import dagger.internal.Factory
import javax.inject.Inject

class SurveyQueue @Inject constructor()

class SurveyQueue_Factory : Factory<SurveyQueue> {
    override fun get(): SurveyQueue = SurveyQueue()

    object InstanceHolder {
        @JvmField val INSTANCE = SurveyQueue_Factory()
    }
}
