package rating

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import logging.Logger

/**
 * Sends the user to the app's page in the store.
 */
class AppRatingController(context: Context, private val logger: Logger) {
    fun requestRating(activity: Activity) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${activity.packageName}")))
        } catch (e: ActivityNotFoundException) {
            logger.log("AppRating", "No store app: ${e.localizedMessage}")
        }
    }
}
