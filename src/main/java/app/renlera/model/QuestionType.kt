/*
 * The nine kinds of question a SurveyParameters widget can be typed as.
 */
package app.renlera.model

enum class QuestionType {
    MESSAGE,
    RATING,
    NPS,
    CES,
    INPUT,
    LONG_TEXT,
    EMAIL,
    HARD_EXIT,
    APP_STORE,
}
