/*
 * Converts the JSON response session into the survey model, normalising the status text, the
 * optional widget settings and the display format.
 */
package mapper

import app.renlera.sdk.repository.model.JsonResponseSession
import app.renlera.sdk.survey.model.ResponseSession
import app.renlera.sdk.survey.model.ResponseSessionStatus
import app.renlera.sdk.survey.model.Settings
import app.renlera.sdk.survey.model.SettingsParams
import app.renlera.sdk.survey.model.SurveyFormat
import java.util.Locale

object ResponseSessionMapper {
    /**
     * valueOf throws IllegalArgumentException when the uppercased status names no enum constant,
     * and Locale.ROOT keeps the uppercasing independent of the device language. Only a format of
     * exactly "chat" yields CHAT, and missing tag settings give CARD and an empty position.
     */
    fun toResponseSession(session: JsonResponseSession): ResponseSession = ResponseSession(
        status = ResponseSessionStatus.valueOf(session.status.uppercase(Locale.ROOT)),
        respondentId = session.respondentId,
        responseId = session.responseId,
        createdAt = session.createdAt,
        token = session.token,
        settings = session.widgetSettings?.run {
            // Absent widget settings give null settings, and absent params give null
            // SettingsParams inside otherwise filled settings.
            Settings(iconUrl, title, subtitle, params?.run { SettingsParams(responseBackgroundColor, responseTextColor, whitemark) })
        },
        format = if (session.tagSettings?.format == "chat") SurveyFormat.CHAT else SurveyFormat.CARD,
        position = session.tagSettings?.position.orEmpty(),
    )
}
