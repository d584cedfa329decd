/*
 * Drives the one-time-PIN sign-in step. The method, phone and email from the launching intent are
 * copied into a LoginViewModel, a countdown hides the PIN entry, and the continue button unlocks
 * once six characters are typed and the terms box is ticked. Submitting chains three view-model
 * calls, each started only from the previous one's success callback: exchanging the PIN for a
 * token, registering, then fetching the profile. A fetched profile opens ProfileSetupActivity,
 * passes along any NEXT_INTENT, and finishes this screen with RESULT_OK. If either of the last two
 * steps fails, both stored tokens are overwritten before the error is shown.
 */
package za.co.zenlarel.zenlarel.activities

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.concurrent.TimeUnit
import za.co.zenlarel.zenlarel.R
import za.co.zenlarel.zenlarel.databinding.ZpActivityOtpBinding
import za.co.zenlarel.zenlarel.models.User
import za.co.zenlarel.zenlarel.services.NetworkResponseListener
import za.co.zenlarel.zenlarel.utils.SharedPreferencesManager
import za.co.zenlarel.zenlarel.viewmodels.LoginViewModel

class OTPActivity : BaseActivity() {

    private lateinit var binding: ZpActivityOtpBinding
    private lateinit var model: LoginViewModel
    /**
     * Used only to overwrite the saved access and refresh tokens when registration or the profile
     * fetch fails.
     */
    private lateinit var spm: SharedPreferencesManager

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.zp_activity_otp)
        binding = ZpActivityOtpBinding.inflate(layoutInflater)
        setContentView(binding.root)

        spm = SharedPreferencesManager(this)

        // The intent extras are copied into the view model before any request can be made, and a
        // missing extra leaves its field null.
        model = ViewModelProvider(this).get(LoginViewModel::class.java)
        model.method.value = intent.getStringExtra("method")
        model.phone = intent.getStringExtra("phone")
        model.email = intent.getStringExtra("email")

        // The PIN container stays hidden until this first countdown finishes.
        startWaitCounter()

        // Six boxes, matching the six-character length that both enable checks below test for.
        binding.pinView.itemCount = 6
        binding.pinView.itemWidth = resources.getDimensionPixelSize(R.dimen.zp_pin_view_width)
        // The height reuses the width dimension, so each box is square.
        binding.pinView.itemHeight = resources.getDimensionPixelSize(R.dimen.zp_pin_view_width)
        binding.pinView.lineWidth = 0
        binding.pinView.setLineColor(0)

        // The button stays disabled until both listeners below see six characters and a ticked
        // terms box. Each listener re-reads the other control, so typing and ticking can happen in
        // either order.
        binding.buttonContinue.isEnabled = false

        binding.pinView.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                binding.buttonContinue.isEnabled = s != null && s.length == 6 && binding.checkboxTcs.isChecked
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        binding.checkboxTcs.setOnCheckedChangeListener { _, isChecked ->
            binding.buttonContinue.isEnabled = isChecked && binding.pinView.text.toString().length == 6
        }

        // A successful resend restarts the countdown, which hides the PIN entry again.
        binding.buttonResendOtp.setOnClickListener {
            model.resendOTP(this, object : NetworkResponseListener<String> {
                override fun isLoading(isLoading: Boolean) {
                    onLoading(isLoading)
                }

                override fun success(code: Int, data: String) {
                    startWaitCounter()
                }

                override fun failure(code: Int, errorMessage: String?) {
                    Toast.makeText(this@OTPActivity, errorMessage, Toast.LENGTH_LONG).show()
                }

                override fun notReached() {

                }
            })
        }

        // If no app can handle the view intent, the exception is caught and a toast is shown
        // instead.
        binding.buttonTcs.setOnClickListener {
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.carpool.example/terms"))
            try {
                startActivity(browserIntent)
            } catch (e: Exception) {
                Toast.makeText(this, getString(R.string.zp_no_browser_found), Toast.LENGTH_LONG).show()
            }
        }

        binding.buttonContinue.setOnClickListener {
            submitOTP()
        }
    }

    /**
     * This is the first step of the chain: the typed PIN is exchanged for a token, and
     * registration runs only on success. A rejected PIN shows the server's message in a dialog,
     * while an unreachable server shows a generic toast.
     */
    private fun submitOTP() {
        model.getTokenWithOTP(this, binding.pinView.text.toString(), object : NetworkResponseListener<String> {
            override fun isLoading(isLoading: Boolean) {
                onLoading(isLoading)
            }

            override fun success(code: Int, data: String) {
                continueRegistration()
            }

            override fun failure(code: Int, errorMessage: String?) {
                AlertDialog.Builder(
                    this@OTPActivity,
                    R.style.ZPAlertDialog
                )
                    .setMessage(errorMessage)
                    .setPositiveButton(
                        getString(R.string.zp_ok), null
                    ).show()
            }

            override fun notReached() {
                Toast.makeText(this@OTPActivity, getString(R.string.zp_server_error), Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * Swaps the PIN entry for a seconds display, then swaps the two containers back when the
     * countdown ends.
     */
    fun startWaitCounter() {
        binding.containerOtp.visibility = View.GONE
        binding.containerTimer.visibility = View.VISIBLE
        // It runs for 11 seconds and ticks once a second.
        val counter = object : CountDownTimer(11000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // The value is cut down to whole seconds, so 10999 ms left displays 10 and 999 ms
                // left displays 0.
                val second = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                binding.textTimer.text = second.toString()
            }

            override fun onFinish() {
                binding.containerOtp.visibility = View.VISIBLE
                binding.containerTimer.visibility = View.GONE
            }
        }
        counter.start()
    }

    /**
     * This is the second step and runs only after the PIN was accepted.
     */
    private fun continueRegistration() {
        model.register(this, object : NetworkResponseListener<Boolean> {
            override fun isLoading(isLoading: Boolean) {
                onLoading(isLoading)
            }

            override fun success(code: Int, data: Boolean) {
                // A true result is logged as a sign-up and a false one as a login, each tagged
                // with its method string. Either way, the profile fetch follows.
                if (data) {
                    val bundle = Bundle()
                    bundle.putString("method", "sso_otp")
                    FirebaseAnalytics.getInstance(this@OTPActivity).logEvent("zp_sign_up", bundle)
                } else {
                    val bundle = Bundle()
                    bundle.putString("method", "sso-otp")
                    FirebaseAnalytics.getInstance(this@OTPActivity).logEvent("zp_login", bundle)
                }
                continueGetProfile()
            }

            override fun failure(code: Int, errorMessage: String?) {
                // Both saved tokens are overwritten before the error dialog, just as in notReached
                // below.
                spm.save(SharedPreferencesManager.ACCESS_TOKEN, "")
                spm.save(SharedPreferencesManager.REFRESH_TOKEN, "")
                AlertDialog.Builder(
                    this@OTPActivity,
                    R.style.ZPAlertDialog
                )
                    .setMessage(errorMessage)
                    .setPositiveButton(
                        getString(R.string.zp_ok), null
                    ).show()
            }

            override fun notReached() {
                spm.save(SharedPreferencesManager.ACCESS_TOKEN, "")
                spm.save(SharedPreferencesManager.REFRESH_TOKEN, "")
                Toast.makeText(this@OTPActivity, getString(R.string.zp_server_error), Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * This is the last step, and only its success leaves this screen.
     */
    private fun continueGetProfile() {
        model.getProfile(this, object : NetworkResponseListener<User> {
            override fun isLoading(isLoading: Boolean) {
                onLoading(isLoading)
            }

            override fun success(code: Int, data: User) {
                // The profile goes to ProfileSetupActivity as an extra, and its id is logged to
                // analytics.
                val intent = Intent(this@OTPActivity, ProfileSetupActivity::class.java)
                val bundle = Bundle()
                bundle.putString("id", data.id.toString())
                FirebaseAnalytics.getInstance(this@OTPActivity).logEvent("zp_user_id", bundle)
                intent.putExtra("USER", data)
                // A NEXT_INTENT given to this screen is forwarded unchanged, so the destination
                // after profile setup is carried through.
                this@OTPActivity.intent.getParcelableExtra<Intent>("NEXT_INTENT")?.let { intent.putExtra("NEXT_INTENT", it) }
                startActivity(intent)
                // RESULT_OK tells the calling screen that sign-in completed before this one
                // closes.
                setResult(RESULT_OK)
                finish()
            }

            override fun failure(code: Int, errorMessage: String?) {
                // The tokens are overwritten here as well, so a failed profile fetch handles them
                // the same way a failed registration does.
                spm.save(SharedPreferencesManager.ACCESS_TOKEN, "")
                spm.save(SharedPreferencesManager.REFRESH_TOKEN, "")
                Toast.makeText(this@OTPActivity, errorMessage, Toast.LENGTH_LONG).show()
            }

            override fun notReached() {
                spm.save(SharedPreferencesManager.ACCESS_TOKEN, "")
                spm.save(SharedPreferencesManager.REFRESH_TOKEN, "")
                Toast.makeText(this@OTPActivity, getString(R.string.zp_server_error), Toast.LENGTH_LONG).show()
            }
        })
    }
}
