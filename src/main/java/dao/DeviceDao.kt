/*
 * Device data access object built on a RenleraDatabase instance.
 */
package dao

import app.renlera.sdk.repository.database.RenleraDatabase

class DeviceDao(database: RenleraDatabase)
