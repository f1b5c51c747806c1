package tracking

import core.RenleraController
import dagger.internal.Factory
import javax.inject.Inject
import javax.inject.Provider

/**
 * Gets the controller through a Provider, since the controller depends on this in turn.
 */
class TrackingTask @Inject constructor(renleraController: Provider<RenleraController>)

class TrackingTask_Factory(
    private val renleraControllerProvider: Provider<RenleraController>
) : Factory<TrackingTask> {
    override fun get(): TrackingTask = TrackingTask(renleraControllerProvider)
}
