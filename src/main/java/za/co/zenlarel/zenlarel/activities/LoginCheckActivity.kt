/*
 * Decides where to go before opening the screen carried in the NEXT_INTENT extra. Without an
 * access token, it opens LoginActivity for a result and forwards NEXT_INTENT. With a token but an
 * incomplete profile, it opens ProfileActivity with the same extra. Otherwise it starts the next
 * intent directly. After a successful login, it creates or updates the installation and then
 * closes.
 */
package za.co.zenlarel.zenlarel.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import za.co.zenlarel.zenlarel.repositories.LoginRepository
import za.co.zenlarel.zenlarel.services.NetworkResponseListener
import za.co.zenlarel.zenlarel.utils.SharedPreferencesManager

class LoginCheckActivity : BaseActivity() {
	
	private lateinit var nextIntent: Intent
	val LOGIN_ACTIVITY_REQUEST_CODE = 9002
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Callers must supply an Intent under NEXT_INTENT; it is read once here and handed to
		// whichever screen follows.
		nextIntent = intent.extras?.get("NEXT_INTENT") as Intent
		val context = this
		val sph = SharedPreferencesManager(context)
		
		if (sph.getValueString(SharedPreferencesManager.ACCESS_TOKEN) == "") {
			startActivityForResult(Intent(context, LoginActivity::class.java).putExtra("NEXT_INTENT", nextIntent), LOGIN_ACTIVITY_REQUEST_CODE)
		} else if (!sph.getValueBoolean(SharedPreferencesManager.USER_INFO_COMPLETED, false)) {
			val intent = Intent(context, ProfileActivity::class.java)
			intent.putExtra("NEXT_INTENT", nextIntent)
			// baseContext is not an Activity, so starting an activity from it requires
			// FLAG_ACTIVITY_NEW_TASK.
			intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
			baseContext.startActivity(intent)
			// Closes at once so this routing screen does not stay in the back stack.
			finish()
		} else {
			// addFlags keeps any flags the caller already set on the intent and adds NEW_TASK.
			nextIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
			baseContext.startActivity(nextIntent)
			finish()
		}
	}
	
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// Either result closes this screen. On a cancelled login, nothing further is started from
		// here.
		if (requestCode == LOGIN_ACTIVITY_REQUEST_CODE) {
			if (resultCode == Activity.RESULT_OK) {
				
				val context = this
				val lr = LoginRepository(context)
				val spm = SharedPreferencesManager(context)
				
				// The installation is created once when no ID is saved and updated otherwise. The
				// outcome is ignored. The next screen is opened by the profile set-up that the OTP
				// screen started, once the profile is saved.
				if (spm.getValueString(SharedPreferencesManager.INSTALLATION_ID) == "") {
					lr.createInstallation(object : NetworkResponseListener<Boolean> {
						override fun success(code: Int, data: Boolean) {}
						override fun failure(code: Int, errorMessage: String?) {}
						override fun notReached() {}
						override fun isLoading(isLoading: Boolean) {}
					})
				} else {
					lr.updateInstallation(object : NetworkResponseListener<Boolean> {
						override fun success(code: Int, data: Boolean) {}
						override fun failure(code: Int, errorMessage: String?) {}
						override fun notReached() {}
						override fun isLoading(isLoading: Boolean) {}
					})
				}
				
				finish()
			} else {
				finish()
			}
		}
	}
}
