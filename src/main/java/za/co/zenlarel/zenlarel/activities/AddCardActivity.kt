/*
 * Collects card details, validates them and submits them to the OPPWA payment provider so a card
 * can be registered. Pressing submit first fetches a checkout ID through PaymentViewModel, then
 * validates the fields with CardPaymentParams checks and submits a transaction in test or live
 * mode. The provider answers through transactionCompleted or transactionFailed. A SYNC result goes
 * straight to requestPaymentStatus, while an ASYNC result opens a browser and waits for
 * onNewIntent to bring back the callback scheme. requestPaymentStatus fetches the token for the
 * stored checkoutId and finishes the activity on the success, failure and unreachable paths.
 */
package za.co.zenlarel.zenlarel.activities

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.oppwa.mobile.connect.exception.PaymentError
import com.oppwa.mobile.connect.exception.PaymentException
import com.oppwa.mobile.connect.payment.card.CardPaymentParams
import com.oppwa.mobile.connect.payment.PaymentParams
import com.oppwa.mobile.connect.provider.Connect
import com.oppwa.mobile.connect.provider.ITransactionListener
import com.oppwa.mobile.connect.provider.OppPaymentProvider
import com.oppwa.mobile.connect.provider.Transaction
import com.oppwa.mobile.connect.provider.TransactionType
import org.json.JSONObject
import java.util.Calendar
import za.co.zenlarel.zenlarel.R
import za.co.zenlarel.zenlarel.databinding.ZpActivityAddCardBinding
import za.co.zenlarel.zenlarel.services.NetworkResponseListener
import za.co.zenlarel.zenlarel.utils.SharedPreferencesManager
import za.co.zenlarel.zenlarel.viewmodels.PaymentViewModel

/**
 * Registers itself as the ITransactionListener in submitTransaction, so the provider's results
 * come back to transactionCompleted and transactionFailed on this instance.
 */
class AddCardActivity : BaseActivity(), ITransactionListener {

    // Checkout ID of the current request, used afterwards to retrieve the card token
    lateinit var checkoutId: String

    /**
     * Serves both network calls: the checkout ID request on submit and the token request in
     * requestPaymentStatus.
     */
    private lateinit var model: PaymentViewModel

    private lateinit var months: Array<String>
    private lateinit var years: Array<String>
    /**
     * Holds the selected spinner text, which is passed unchanged to isValid and CardPaymentParams.
     */
    lateinit var expiryMonth: String
    lateinit var expiryYear: String

    lateinit var binding: ZpActivityAddCardBinding

    /**
     * Read only to decide between the provider's TEST and LIVE modes.
     */
    lateinit var spm: SharedPreferencesManager
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ZpActivityAddCardBinding.inflate(layoutInflater)
        setContentView(binding.root)

        spm = SharedPreferencesManager(this)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        supportActionBar?.setDisplayShowHomeEnabled(true)

        model = ViewModelProvider(this)[PaymentViewModel::class.java]

        months = resources.getStringArray(R.array.zp_months)
        // Seeded with the first entry so the lateinit field is set even before the spinner reports
        // a selection.
        expiryMonth = months[0]

        val monthAdapter = ArrayAdapter(
            this,
            R.layout.zp_simple_spinner_layout_dark,
            months
        )
        monthAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerMonth.adapter = monthAdapter
        binding.spinnerMonth.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parentView: AdapterView<*>,
                selectedItemView: View?,
                position: Int,
                id: Long
            ) {
                expiryMonth = months[position]
            }

            override fun onNothingSelected(parentView: AdapterView<*>) {
            }
        }

        // Current year and the ten following years
        years = Array(11) { "" }.mapIndexed { index, year ->
            Calendar.getInstance().apply {
                // Only the index is used and the empty strings are discarded. If the current year
                // is Y, index 0 gives Y and index 10 gives Y+10, so the spinner offers 11 years.
                add(Calendar.YEAR, index)
            }
                .get(Calendar.YEAR).toString() }.toTypedArray()
        // Defaults to the current year, matching the spinner's initial position.
        expiryYear = years[0]

        val yearAdapter = ArrayAdapter(
            this,
            R.layout.zp_simple_spinner_layout_dark,
            years
        )
        yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerYear.adapter = yearAdapter
        binding.spinnerYear.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parentView: AdapterView<*>,
                selectedItemView: View?,
                position: Int,
                id: Long
            ) {
                expiryYear = years[position]
            }

            override fun onNothingSelected(parentView: AdapterView<*>) {
            }
        }

        // Starts disabled, so the error text is visible until the text fields are filled. The
        // expiry spinners never affect this because they always hold a value.
        binding.buttonSubmit.isEnabled = false

        if (binding.buttonSubmit.isEnabled)
            binding.textError.visibility = View.GONE
        else
            binding.textError.visibility = View.VISIBLE

        val watcher = object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Only checks that holder, number and CVV are non-empty, and null text counts as
                // empty. Real card validation happens later in isValid, after the checkout ID
                // arrives.
                binding.buttonSubmit.isEnabled =
                    (binding.editCardHolder.text?.toString()?.isNotEmpty() ?: false)
                            && (binding.editCardNumber.text?.toString()?.isNotEmpty() ?: false)
                            && (binding.editCvv.text?.toString()?.isNotEmpty() ?: false)

                if (binding.buttonSubmit.isEnabled)
                    binding.textError.visibility = View.GONE
                else
                    binding.textError.visibility = View.VISIBLE
            }
        }

        // The same watcher is attached to all three fields, so an edit in any one of them
        // re-evaluates all three.
        binding.editCardHolder.addTextChangedListener(watcher)
        binding.editCardNumber.addTextChangedListener(watcher)
        binding.editCvv.addTextChangedListener(watcher)

        binding.buttonSubmit.setOnClickListener {
            // A new checkout ID is requested on every tap, before any card check runs.
            model.getPeachCheckoutId(this, object : NetworkResponseListener<String> {
                override fun isLoading(isLoading: Boolean) {
                    // Turns loading on. It is turned off by onLoadingStop on each failure path of
                    // this listener, or by the transaction callbacks later.
                    onLoading(true)
                }

                override fun notReached() {
                    Toast.makeText(this@AddCardActivity, getString(R.string.zp_server_error), Toast.LENGTH_LONG).show()
                    onLoadingStop()
                }

                override fun success(code: Int, data: String) {
                    // Stored before validation because requestPaymentStatus later uses it to ask
                    // for the token.
                    checkoutId = data
                    // If validation fails, isValid has already shown a dialog, and the else branch
                    // only stops loading.
                    if (isValid(
                            binding.editCardNumber.text.toString(),
                            binding.editCardHolder.text.toString(),
                            expiryMonth,
                            expiryYear,
                            binding.editCvv.text.toString()
                        )
                    ) {
                        val params: PaymentParams = CardPaymentParams(
                            data,
                            binding.editCardNumber.text.toString(),
                            binding.editCardHolder.text.toString(),
                            expiryMonth,
                            expiryYear,
                            binding.editCvv.text.toString()
                        )

                        // Uses the same scheme that onNewIntent checks, so the provider's redirect
                        // can return control to this activity.
                        params.shopperResultUrl = "${getString(R.string.zp_add_card_callback_scheme)}://callback"

                        try {
                            // Submit the transaction; the result arrives through the ITransactionListener callbacks
                            if (spm.getValueBoolean(SharedPreferencesManager.IS_STAGING, false)) {
                                // TEST mode is used only when IS_STAGING is true. If the
                                // preference is missing, the default of false selects LIVE.
                                val provider = OppPaymentProvider(
                                    this@AddCardActivity,
                                    Connect.ProviderMode.TEST
                                )
                                provider.submitTransaction(Transaction(params), this@AddCardActivity)
                            } else {
                                val provider = OppPaymentProvider(
                                    this@AddCardActivity,
                                    Connect.ProviderMode.LIVE
                                )
                                provider.submitTransaction(Transaction(params), this@AddCardActivity)
                            }
                        }
                        // If the transaction cannot be submitted, stop loading
                        catch (e: PaymentException) {
                            // A failed submission only clears the loading state and leaves the
                            // form open for another try.
                            onLoadingStop()
                        }
                    } else {
                        onLoadingStop()
                    }
                }

                override fun failure(code: Int, errorMessage: String?) {
                    Toast.makeText(this@AddCardActivity, errorMessage, Toast.LENGTH_LONG).show()
                    onLoadingStop()
                }

            })
        }

    }

    /**
     * Runs the checks in a fixed order: number, holder, expiry, CVV. It stops at the first failure
     * and shows the dialog for that check, so at most one dialog appears per call.
     */
    fun isValid(
        number: String, holder: String, expiryMonth: String, expiryYear: String, cvv: String
    ): Boolean {
        // Validate params
        if (!CardPaymentParams.isNumberValid(number, false)) {
            AlertDialog.Builder(this, R.style.ZPAlertDialog)
                .setTitle(getString(R.string.zp_invalid_number_title))
                .setMessage(getString(R.string.zp_invalid_number_message))
                .setPositiveButton(getString(R.string.zp_ok), null)
                .show()
            return false
        }
        if (!CardPaymentParams.isHolderValid(holder)) {
            AlertDialog.Builder(this, R.style.ZPAlertDialog)
                .setTitle(getString(R.string.zp_invalid_holder_title))
                .setMessage(getString(R.string.zp_invalid_holder_message))
                .setPositiveButton(getString(R.string.zp_ok), null)
                .show()
            return false
        }
        // The sense is inverted compared with the other checks: a true result from isCardExpired
        // means the input is invalid.
        if (CardPaymentParams.isCardExpired(expiryMonth, expiryYear)) {
            AlertDialog.Builder(this, R.style.ZPAlertDialog)
                .setTitle(getString(R.string.zp_invalid_expiry_title))
                .setMessage(getString(R.string.zp_invalid_expiry_message))
                .setPositiveButton(getString(R.string.zp_ok), null)
                .show()
            return false
        }
        if (!CardPaymentParams.isCvvValid(cvv)) {
            AlertDialog.Builder(this, R.style.ZPAlertDialog)
                .setTitle(getString(R.string.zp_invalid_cvv_title))
                .setMessage(getString(R.string.zp_invalid_cvv_message))
                .setPositiveButton(getString(R.string.zp_ok), null)
                .show()
            return false
        }
        return true
    }

    /**
     * The up arrow closes the screen without setting a result. The return value still comes from
     * the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Only the loading change is posted to the UI thread. handleTransaction runs on whatever
     * thread the provider calls back on.
     */
    override fun transactionCompleted(transaction: Transaction) {
        runOnUiThread {
            onLoading(false)
        }

        handleTransaction(transaction)
    }

    /**
     * The activity stays open after a failure, so the user can edit the card and submit again.
     */
    override fun transactionFailed(transaction: Transaction, error: PaymentError) {
        runOnUiThread {
            // Show error message
            Toast.makeText(this, error.errorMessage, Toast.LENGTH_LONG).show()
            onLoading(false)
        }
    }

    private fun handleTransaction(transaction: Transaction) {
        // Types of transactions: SYNC and ASYNC
        // If transaction is SYNC, get status
        if (transaction.transactionType == TransactionType.SYNC) {
            requestPaymentStatus()
        }
        // If transaction is ASYNC, open the redirect URL in a browser app installed on the device
        else {
            // For an ASYNC transaction, the flow continues in onNewIntent once the browser opens
            // the shopperResultUrl.
            startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(transaction.redirectUrl))
            )
        }
    }

    private fun requestPaymentStatus() {
        // RESULT_OK is set before the token request runs, so the caller receives it even when that
        // request fails or the server is unreachable.
        setResult(Activity.RESULT_OK)

        // Each outcome except isLoading closes the activity. The returned JSON is not used here.
        model.doGetTokenFromCheckout(this, checkoutId, object : NetworkResponseListener<JSONObject> {
            override fun isLoading(isLoading: Boolean) {
                onLoading(isLoading)
            }

            override fun notReached() {
                finish()
            }

            override fun success(code: Int, data: JSONObject) {
                finish()
            }

            override fun failure(code: Int, errorMessage: String?) {
                finish()
            }
        })


    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Use the getIntent() method later to get this intent
        setIntent(intent)

        val scheme = intent!!.scheme

        // Only intents with the callback scheme set in shopperResultUrl trigger the status
        // request. Any other scheme is ignored.
        if (getString(R.string.zp_add_card_callback_scheme) == scheme)
            requestPaymentStatus()
    }
}
