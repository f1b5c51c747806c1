/*
 * Returns AppModule's SurveyDisplay on each get; a null result throws NullPointerException, and
 * nothing is cached.
 */
package di

import dagger.internal.Factory
import dagger.internal.Preconditions
import display.SurveyDisplay

class SurveyDisplayFactory(private val module: AppModule) : Factory<SurveyDisplay> {
    override fun get(): SurveyDisplay = Preconditions.checkNotNullFromProvides(
        module.provideSurveyDisplay()
    )
}
