package display

/**
 * Holds the survey view on screen, if any.
 */
class SurveyDisplay {
    var listener: SurveyDisplayListener? = null
        private set

    fun show(listener: SurveyDisplayListener) {
        this.listener = listener
    }

    fun dismiss() {
        listener = null
    }
}
