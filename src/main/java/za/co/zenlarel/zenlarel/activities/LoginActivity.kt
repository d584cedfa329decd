/*
 * Signs a user in by sending a one-time code to an email address or phone number, then opens the
 * OTP screen. LoginViewModel holds the chosen method and the saved identifier. A single observer
 * on the method LiveData sets the prompt, hint, input type and country picker. A hidden staging
 * button counts quick taps and sets a stored test-mode flag. When the OTP screen reports success,
 * this screen returns success to its caller and closes. Closing without a saved access token
 * clears the test-mode flag.
 */
package za.co.zenlarel.zenlarel.activities

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.InputType
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.oppwa.mobile.connect.provider.Connect
import com.oppwa.mobile.connect.provider.OppPaymentProvider
import za.co.zenlarel.zenlarel.R
import za.co.zenlarel.zenlarel.databinding.ZpActivityLoginBinding
import za.co.zenlarel.zenlarel.services.NetworkResponseListener
import za.co.zenlarel.zenlarel.utils.SharedPreferencesManager
import za.co.zenlarel.zenlarel.viewmodels.LoginViewModel

class LoginActivity : BaseActivity() {
	
	private lateinit var binding: ZpActivityLoginBinding
	private lateinit var spm: SharedPreferencesManager
	
	/**
	 * Matched in onActivityResult to recognise the result coming back from the OTP screen.
	 */
	val OTP_ACTIVITY_REQUEST_CODE = 9001
	/**
	 * Taps in the current burst; stagingRunnable sets it back to zero 2.5 seconds after the latest
	 * tap.
	 */
	private var stagingPressCount = 0
	private val stagingHandler = Handler()
	private var stagingRunnable: Runnable? = null
	/**
	 * Kept so each new countdown toast can cancel the previous one instead of queueing behind it.
	 */
	private var stagingToast: Toast? = null
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		
		// Setup Binding
		binding = ZpActivityLoginBinding.inflate(layoutInflater)
		setContentView(binding.root)
		
		// Setup Shared Preferences Manager
		spm = SharedPreferencesManager(this)
		
		// Setup View Model
		val viewModel = ViewModelProvider(this).get(LoginViewModel::class.java)
		// Email is checked first, so if both an email and a phone number are stored, the email
		// method is used. If neither is stored, the method keeps the view model's own starting
		// value.
		if (spm.getValueString(SharedPreferencesManager.EMAIL) != "") {
			viewModel.method.value = "email"
			viewModel.email = spm.getValueString(SharedPreferencesManager.EMAIL)
			binding.editUsername.setText(spm.getValueString(SharedPreferencesManager.EMAIL))
		} else if (spm.getValueString(SharedPreferencesManager.PHONE_NUMBER) != "") {
			viewModel.method.value = "phone"
			viewModel.phone = spm.getValueString(SharedPreferencesManager.PHONE_NUMBER)
			binding.editUsername.setText(spm.getValueString(SharedPreferencesManager.PHONE_NUMBER))
		}
		
		// Set Staging On Click
		val context = this
		// Taps do nothing while IS_STAGING is already true, so the count cannot advance once test
		// mode is on.
		binding.buttonStaging.setOnClickListener {
			
			// Ensure test mode is not on
			if (!spm.getValueBoolean(SharedPreferencesManager.IS_STAGING, false)) {
				
				// Increment count
				stagingPressCount++
				
				// Cancel the pending count reset
				if (stagingRunnable != null) stagingHandler.removeCallbacks(stagingRunnable as Runnable)
				
				// Reset the count if no further tap follows within 2.5 seconds
				stagingRunnable = Runnable {
					stagingPressCount = 0
				}
				stagingHandler.postDelayed(stagingRunnable as Runnable, 2500L)
				
				// Show the remaining taps from the 5th tap on
				if (stagingPressCount >= 5 && stagingPressCount < 7) {
					if (stagingToast != null) stagingToast?.cancel()
					stagingToast = Toast.makeText(context, "You are ${7 - stagingPressCount} taps away from entering TEST mode", Toast.LENGTH_SHORT)
					stagingToast?.show()
				}
				
				// Enter test mode after 7 taps
				if (stagingPressCount == 7) {
					if (stagingToast != null) stagingToast?.cancel()
					val sph = SharedPreferencesManager(context)
					sph.save(SharedPreferencesManager.IS_STAGING, true)
					val provider = OppPaymentProvider(context, Connect.ProviderMode.TEST)
					Toast.makeText(context, "You are now in TEST mode", Toast.LENGTH_SHORT).show()
				}
			}
		}
		
		// Set Login On Click
		binding.buttonLogin.setOnClickListener {
			
			// In phone mode, the picker is attached to the username field, and its full number
			// with the plus sign and country code is sent. In email mode, the raw field text is
			// sent.
			val phoneNum =
					if (viewModel.method.value == "phone") {
						binding.countryCodePicker.registerCarrierNumberEditText(binding.editUsername)
						binding.countryCodePicker.fullNumberWithPlus
					} else {
						binding.editUsername.text.toString()
					}
			
			// The listener reports each outcome. Success opens the OTP screen, and failure shows
			// the server message in a dialog. notReached shows a generic toast, and isLoading is
			// passed on to onLoading.
			viewModel.sendOTP(
					context,
					phoneNum,
					object : NetworkResponseListener<String> {
						override fun success(code: Int, data: String) {
							val intent = Intent(context, OTPActivity::class.java)
							intent.putExtra("method", viewModel.method.value)
							intent.putExtra("phone", viewModel.phone)
							intent.putExtra("email", viewModel.email)
							// The NEXT_INTENT extra from the intent that started this screen is
							// forwarded only when present.
							this@LoginActivity.intent.getParcelableExtra<Intent>("NEXT_INTENT")?.let { intent.putExtra("NEXT_INTENT", it) }
							startActivityForResult(intent, OTP_ACTIVITY_REQUEST_CODE)
						}
						
						override fun failure(code: Int, errorMessage: String?) {
							AlertDialog.Builder(context, R.style.ZPAlertDialog)
									.setMessage(errorMessage)
									.setPositiveButton(getString(R.string.zp_ok), null)
									.show()
						}
						
						override fun notReached() {
							Toast.makeText(context, getString(R.string.zp_server_error), Toast.LENGTH_LONG).show()
						}
						
						override fun isLoading(isLoading: Boolean) {
							onLoading(isLoading)
						}
					}
			)
		}
		
		// Set Switch On Button Click
		binding.buttonSwitchMethod.setOnClickListener {
			// Clears the field so text typed for one method is not submitted under the other.
			binding.editUsername.setText("")
			if (viewModel.method.value == "phone") {
				// postValue delivers the change on the main thread later, and the observer below
				// then rebuilds the input for the new method.
				viewModel.method.postValue("email")
			} else {
				viewModel.method.postValue("phone")
			}
		}
		
		// Setup Method Observer
		viewModel.method.observe(this) {
			if (it == "email") {
				binding.textPrompt.text = getString(R.string.enter_email_address)
				binding.buttonSwitchMethod.text = getString(R.string.use_mobile_number_instead)
				binding.countryCodePicker.visibility = View.GONE
				binding.editUsername.hint = getString(R.string.hint_email)
				// The flags are OR-ed together, giving a text field with the email-address
				// variation.
				binding.editUsername.inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS or InputType.TYPE_CLASS_TEXT
			} else {
				binding.textPrompt.text = getString(R.string.enter_mobile_number)
				binding.buttonSwitchMethod.text = getString(R.string.use_email_instead)
				binding.countryCodePicker.visibility = View.VISIBLE
				binding.editUsername.hint = getString(R.string.hint_mobile_number)
				binding.editUsername.inputType = InputType.TYPE_CLASS_PHONE
			}
		}
	}
	
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// Any other result, such as the user backing out of the OTP screen, leaves this screen
		// open.
		if (requestCode == OTP_ACTIVITY_REQUEST_CODE) {
			if (resultCode == Activity.RESULT_OK) {
				setResult(Activity.RESULT_OK)
				finish()
			}
		}
	}
	
	/**
	 * Runs on every close, including the back button. The test-mode flag survives only if an
	 * access token has been saved by then.
	 */
	override fun finish() {
		super.finish()
		if (spm.getValueString(SharedPreferencesManager.ACCESS_TOKEN) == "") {
			spm.save(SharedPreferencesManager.IS_STAGING, false)
		}
	}
}
