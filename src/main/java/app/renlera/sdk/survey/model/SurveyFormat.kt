/*
 * How a survey is shown: as a card or as a chat.
 */
package app.renlera.sdk.survey.model

enum class SurveyFormat {
    CARD,
    CHAT,
}
