package session

import core.RenleraController
import dagger.internal.Factory
import javax.inject.Inject
import javax.inject.Provider

/**
 * Gets the controller through a Provider, since the controller depends on this in turn.
 */
class SessionCallback @Inject constructor(renleraController: Provider<RenleraController>)

class SessionCallback_Factory(
    private val renleraControllerProvider: Provider<RenleraController>
) : Factory<SessionCallback> {
    override fun get(): SessionCallback = SessionCallback(renleraControllerProvider)
}
