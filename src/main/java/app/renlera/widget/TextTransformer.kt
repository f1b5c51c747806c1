package app.renlera.widget

/**
 * Readies a plain resource text for HtmlCompat.fromHtml, which would drop its line breaks.
 */
object TextTransformer {
    fun transform(text: String): String = text.replace("\n", "<br>")
}
