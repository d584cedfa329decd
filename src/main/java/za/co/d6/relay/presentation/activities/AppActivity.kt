package za.co.d6.relay.presentation.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import za.co.d6.relay.R

/**
 * The launcher activity: hosts the app's navigation host, com.d6.aeecommunicator.R.id.nav_host_app_fragment.
 */
class AppActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app)
    }
}
