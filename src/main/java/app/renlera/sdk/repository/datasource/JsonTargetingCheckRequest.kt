package app.renlera.sdk.repository.datasource

/**
 * Survey id to the ids of the rules to check for it.
 */
data class JsonTargetingCheckRequest(val surveys: Map<String, List<String>>)
