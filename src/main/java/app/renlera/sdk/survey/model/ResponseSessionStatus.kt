/*
 * The two states a response session can be in: started or ended.
 */
package app.renlera.sdk.survey.model

enum class ResponseSessionStatus {
    STARTED,
    ENDED,
}
