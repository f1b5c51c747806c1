package targeting

/**
 * One targeting rule of a survey.
 */
data class TargetingItem(val id: String, val type: String)
