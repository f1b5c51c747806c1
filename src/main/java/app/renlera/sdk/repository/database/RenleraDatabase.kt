/*
 * Database wrapper built from a Context; DeviceDao and TrackingEventDao each take one.
 */
package app.renlera.sdk.repository.database

import android.content.Context

class RenleraDatabase(context: Context)
