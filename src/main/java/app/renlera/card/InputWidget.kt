/*
 * A survey card that shows an HTML message above a single text field with a send button. bind
 * stores the parameters and listener and renders the message. For EMAIL questions it also switches
 * the field and button to email mode. It then routes both the button and the keyboard's Done
 * action into submit and sets up the powered-by badge. submit rejects empty input, and for EMAIL
 * questions any text the platform email pattern does not match, by setting an error on the field.
 * Otherwise it hands the text to the listener and hides the keyboard.
 */
package app.renlera.card

import android.content.Context
import android.graphics.Color
import android.text.InputType
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.util.Patterns
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import app.renlera.listener.InputListener
import app.renlera.model.QuestionType
import app.renlera.model.SurveyParameters
import app.renlera.sdk.R
import app.renlera.util.PoweredByHelper
import app.renlera.widget.TextTransformer
import com.vanniktech.emoji.EmojiTextView

internal class InputWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * These stay null until bind runs. Because submit reads them through safe calls, calling it
     * earlier still validates input but skips the email check and delivers the text nowhere.
     */
    var parameters: SurveyParameters? = null
    var listener: InputListener? = null
    var messageText: EmojiTextView
    var inputField: EditText
    var sendButton: AppCompatImageView

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.view_renlera_card_widget_input, this, true)
        messageText = findViewById(R.id.renlera_message_text)
        inputField = findViewById(R.id.renlera_widget_input_edit)
        sendButton = findViewById(R.id.renlera_widget_input_button)
    }

    fun bind(
        parameters: SurveyParameters,
        listener: InputListener,
        channelId: String,
        surveyId: String,
        hidePoweredBy: Boolean
    ) {
        this.parameters = parameters
        this.listener = listener

        val stringMessage = parameters.messageText
        val stringTextColor = parameters.color
        // Styling needs a message: a colour supplied without a message is ignored, and the colour
        // string is parsed by Color.parseColor.
        if (stringMessage != null) {
            messageText.text = HtmlCompat.fromHtml(stringMessage, HtmlCompat.FROM_HTML_MODE_COMPACT)
            // Makes links in the HTML message tappable.
            messageText.movementMethod = LinkMovementMethod.getInstance()
            stringTextColor?.let { messageText.setTextColor(Color.parseColor(it)) }
        }

        if (parameters.type == QuestionType.EMAIL) {
            sendButton.setImageResource(R.drawable.renlera_email)
            // Converts 32dp to pixels, so a density of 2.0 gives 64px for both width and height.
            val sizePx = (32 * this.resources.displayMetrics.density).toInt()
            sendButton.layoutParams = sendButton.layoutParams.also {
                it.width = sizePx
                it.height = sizePx
            }
            inputField.hint = HtmlCompat.fromHtml(
                TextTransformer.transform(
                    this.resources.getString(
                        R.string.renlera_input_email_hint
                    )
                ), HtmlCompat.FROM_HTML_MODE_COMPACT
            )
            // Asks the keyboard for its email layout.
            inputField.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        }

        sendButton.setOnClickListener { submit() }
        // Returning false lets the keyboard's default Done handling run as well, whether or not
        // submit accepted the text.
        inputField.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) submit()
            false
        }

        PoweredByHelper.applyPoweredBy(
            hidePoweredBy,
            channelId,
            surveyId,
            context,
            parameters.buttonColor,
            findViewById(R.id.renleraPoweredBy)
        )
    }

    fun submit(): Boolean {
        // The empty check runs first, so an empty email field shows the empty-input error, not the
        // email error.
        if (inputField.text.isNullOrEmpty()) {
            inputField.error = this.resources.getString(R.string.renlera_input_empty_error)
            return false
        }
        if (parameters?.type == QuestionType.EMAIL &&
            !Patterns.EMAIL_ADDRESS.matcher(inputField.text.toString()).matches()
        ) {
            inputField.error = this.resources.getString(R.string.renlera_input_email_error)
            return false
        }
        // The text is forwarded exactly as typed, untrimmed, and the keyboard is hidden only after
        // input passes validation.
        listener?.submitText(inputField.text.toString())
        val inputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(windowToken, 0)

        // Tells the caller whether the text was accepted.
        return true
    }
}
