/*
 * Shows the user's saved payment card and lets them add or change it. onCreate builds the view and
 * calls setUpCardDetails, which parses the user JSON held in SharedPreferencesManager with Gson
 * and switches the card and error views on or off. The add-card button starts AddCardActivity for
 * a result. When that returns RESULT_OK, PaymentViewModel.getUser is called, and its success path
 * runs setUpCardDetails again, which reads the stored user rather than the returned data.
 */
package za.co.zenlarel.zenlarel.activities

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import za.co.zenlarel.zenlarel.R
import za.co.zenlarel.zenlarel.databinding.ZpActivityPaymentBinding
import za.co.zenlarel.zenlarel.models.User
import za.co.zenlarel.zenlarel.services.NetworkResponseListener
import za.co.zenlarel.zenlarel.utils.SharedPreferencesManager
import za.co.zenlarel.zenlarel.viewmodels.PaymentViewModel

class PaymentActivity : BaseActivity() {
    private lateinit var binding: ZpActivityPaymentBinding
    private lateinit var spm: SharedPreferencesManager
    private lateinit var model: PaymentViewModel
    private lateinit var user: User
    /**
     * Request code that ties the AddCardActivity result back to this screen in onActivityResult.
     */
    private val ACTIVITY_ADD_CARD = 1004

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ZpActivityPaymentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        model = ViewModelProvider(this).get(PaymentViewModel::class.java)
        spm = SharedPreferencesManager(this)
        setUpCardDetails()
        binding.buttonAddCard.setOnClickListener {
            startActivityForResult(Intent(this, AddCardActivity::class.java), ACTIVITY_ADD_CARD)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes and any non-OK result, such as a cancelled add, leave the views as
        // they are.
        if (requestCode == ACTIVITY_ADD_CARD) {
            if (resultCode == RESULT_OK) {
                model.getUser(this, object : NetworkResponseListener<User> {
                    override fun isLoading(isLoading: Boolean) = onLoading(isLoading)
                    // The returned User is ignored, so the card views are rebuilt from the
                    // preferences entry.
                    override fun success(code: Int, data: User) = setUpCardDetails()
                    override fun failure(code: Int, errorMessage: String?) = Toast.makeText(this@PaymentActivity, errorMessage, Toast.LENGTH_LONG).show()
                    override fun notReached() = Toast.makeText(this@PaymentActivity, getString(R.string.zp_server_error), Toast.LENGTH_LONG).show()
                })
            }
        }
    }

    private fun setUpCardDetails() {
        // The JSON is parsed again on every call, so the views show whatever user is stored at
        // that moment.
        user = Gson().fromJson(spm.getValueString(SharedPreferencesManager.USER), User::class.java)
        // A non-null cardAddedAt means a card exists, so the button reads "change" and the card
        // details are shown; otherwise it reads "add" and the container is hidden.
        if (user.cardAddedAt != null) {
            binding.buttonAddCard.text = getString(R.string.zp_change_credit_or_debit_card)
            binding.containerCard.visibility = View.VISIBLE
            binding.textCardName.text = user.cardName
            binding.textCardNumber.text = String.format(getString(R.string.zp_card_format), user.cardLastFourDigits)
        } else {
            binding.buttonAddCard.text = getString(R.string.zp_add_credit_or_debit_card)
            binding.containerCard.visibility = View.GONE
        }
        // This check is separate from the one above, so the faulty-card error shows whenever
        // cardFailedAt is set, even while a card is displayed.
        if (user.cardFailedAt != null) {
            binding.containerError.visibility = View.VISIBLE
            binding.textFaultyCard.visibility = View.VISIBLE
        } else {
            binding.containerError.visibility = View.GONE
            binding.textFaultyCard.visibility = View.GONE
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up arrow closes this screen; the item is still passed to super afterwards.
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
