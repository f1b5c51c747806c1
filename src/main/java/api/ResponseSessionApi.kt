/*
 * Injectable pair exposing a SessionService and a Logger as public properties.
 */
package api

import logging.Logger
import javax.inject.Inject

class ResponseSessionApi @Inject constructor(val api: SessionService, val logger: Logger)
