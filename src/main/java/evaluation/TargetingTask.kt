package evaluation

import core.RenleraController
import dagger.internal.Factory
import javax.inject.Inject
import javax.inject.Provider

/**
 * Gets the controller through a Provider, since the controller depends on this in turn.
 */
class TargetingTask @Inject constructor(renleraController: Provider<RenleraController>)

class TargetingTask_Factory(
    private val renleraControllerProvider: Provider<RenleraController>
) : Factory<TargetingTask> {
    override fun get(): TargetingTask = TargetingTask(renleraControllerProvider)
}
