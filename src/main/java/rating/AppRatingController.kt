package rating

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import logging.Logger

/**
 * Sends the user to the app's page in the store. Throws ActivityNotFoundException when no app can
 * open it.
 */
class AppRatingController(context: Context, logger: Logger) {
    fun requestRating(activity: Activity) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${activity.packageName}")))
    }
}
