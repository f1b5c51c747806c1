package example

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.renlera.sdk.Renlera

/**
 * A host app's part: start Renlera with its channel and server URLs, then start a survey.
 */
class ExampleHostActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Renlera.init(this, "example-channel", intent.getStringExtra("apiUrl")!!, intent.getStringExtra("liveUrl")!!)
        Renlera.startSurvey(this, "nps-survey")
    }
}
