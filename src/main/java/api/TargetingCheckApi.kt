/*
 * Injectable pair exposing a TargetingService and a Logger as properties.
 */
package api

import logging.Logger
import javax.inject.Inject

class TargetingCheckApi @Inject constructor(val api: TargetingService, val logger: Logger)
