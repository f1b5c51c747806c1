/*
 * A dialog fragment whose live survey controller, display and app rating controller are injected
 * in onCreate. They come from the component held by ComponentHolder, cast to DaggerAppComponent.
 */
package ui

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import controller.LiveSurveyController
import di.AppComponent
import di.DaggerAppComponent
import display.SurveyDisplay
import rating.AppRatingController
import javax.inject.Inject

class SurveyDialogFragment : DialogFragment() {
    @Inject lateinit var liveSurveyController: LiveSurveyController
    @Inject lateinit var display: SurveyDisplay
    @Inject lateinit var appRating: AppRatingController

    /**
     * The fields are lateinit, so reading any of them before this runs throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (AppComponent.ComponentHolder.requireComponent() as DaggerAppComponent).injectDialogFragment(this)
    }
}
