package app.renlera.sdk

import android.content.Context

/**
 * The SDK's start object. context is the host's application context.
 */
object Renlera {
    var context: Context? = null
}
