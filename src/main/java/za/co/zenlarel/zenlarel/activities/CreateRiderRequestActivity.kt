/*
 * Runs a two-step flow for creating a rider request: a form step, then a confirmation step, both
 * shown in one fragment container. A shared view model holds the current step index, an optional
 * organisation id taken from the intent, and the created request, and observers on these values
 * swap fragments and cache the request. On start the user is loaded, and the screen closes if that
 * fails or the user has no organisations. The form fragment's create callback posts the request,
 * and on success the step index moves up, which the observer turns into the done fragment, from
 * which the request can be shared.
 */
package za.co.zenlarel.zenlarel.activities

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.UUID
import za.co.zenlarel.zenlarel.R
import za.co.zenlarel.zenlarel.databinding.ZpActivityCreateRiderRequestBinding
import za.co.zenlarel.zenlarel.fragments.createRiderRequest.CRRDoneFragment
import za.co.zenlarel.zenlarel.fragments.createRiderRequest.CreateRiderRequestFragment
import za.co.zenlarel.zenlarel.models.RiderRequest
import za.co.zenlarel.zenlarel.models.User
import za.co.zenlarel.zenlarel.services.NetworkResponseListener
import za.co.zenlarel.zenlarel.utils.Globals
import za.co.zenlarel.zenlarel.utils.ShareHelper
import za.co.zenlarel.zenlarel.utils.SharedPreferencesManager
import za.co.zenlarel.zenlarel.viewmodels.CreateRiderRequestViewModel

class CreateRiderRequestActivity :
    BaseActivity(),
    CreateRiderRequestFragment.OnCreateClickListener,
    CRRDoneFragment.OnTripCreatedListener {

    private lateinit var binding: ZpActivityCreateRiderRequestBinding
    private lateinit var model: CreateRiderRequestViewModel
    private var request: RiderRequest? = null

    /**
     * Step keys; their position in steps maps the integer currentStep to a screen, so index 0 is
     * the form and 1 is the done screen.
     */
    private val STEP_CREATE_RIDER_REQUEST = "STEP_CREATE_RIDER_REQUEST"
    private val STEP_DONE = "STEP_DONE"

    /**
     * Filled by buildStepArray before currentStep is first set; changeStep indexes it directly, so
     * an index outside 0..1 throws.
     */
    private var steps = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ZpActivityCreateRiderRequestBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        SharedPreferencesManager(this)

        // get the view model
        model = ViewModelProvider(this).get(CreateRiderRequestViewModel::class.java)
        // The extra is parsed with UUID.fromString, which throws on a malformed string; when the
        // extra is absent, initOrgId is left unset.
        if (intent.getStringExtra("ORGANISATION_ID") != null) {
            model.initOrgId.setValue(
                UUID.fromString(
                    intent.getStringExtra(
                        "ORGANISATION_ID"
                    )
                )
            )
        }

        // Check if we have any organisations
        model.getUser(
            this,
            object : NetworkResponseListener<User> {
                override fun isLoading(isLoading: Boolean) {
                    onLoading(isLoading)
                }

                override fun success(
                    code: Int,
                    data: User
                ) {
                    // A user with no organisations cannot go on: the dialog cannot be cancelled,
                    // and its only button finishes the activity; the case is also logged to
                    // analytics.
                    if (data.organisations.isEmpty()) {
                        AlertDialog.Builder(
                            this@CreateRiderRequestActivity,
                            R.style.ZPAlertDialog
                        ).setTitle(getString(R.string.zp_no_organisations_found)).setMessage(
                            getString(
                                R
                                    .string
                                    .zp_no_organisations_linked_message
                            )
                        ).setPositiveButton(
                            getString(R.string.zp_ok)
                        ) { dialog: DialogInterface?, which: Int -> finish() }.setCancelable(false).show()

                        FirebaseAnalytics.getInstance(this@CreateRiderRequestActivity)
                            .logEvent("zp_no_organisations_create_trip", null)
                    }
                }

                override fun failure(
                    code: Int,
                    errorMessage: String?
                ) {
                    // Without the user the flow cannot continue, so both failure and notReached
                    // show a message and close the screen.
                    Toast.makeText(
                        this@CreateRiderRequestActivity,
                        errorMessage,
                        Toast.LENGTH_LONG
                    ).show()
                    finish()
                }

                override fun notReached() {
                    Toast.makeText(
                        this@CreateRiderRequestActivity,
                        getString(R.string.zp_server_error),
                        Toast.LENGTH_LONG
                    ).show()
                    finish()
                }
            }
        )

        // Every step change, including the initial setValue(0) below, replaces the shown fragment
        // through changeStep.
        model.currentStep.observe(
            this
        ) { integer -> changeStep(integer) }
        // Keeps the latest request from the view model in the activity's own field.
        model.riderRequest.observe(
            this
        ) { request: RiderRequest ->
            this.request = request
        }

        // Must run before currentStep is set, because the observer's changeStep reads steps.
        buildStepArray()
        model.currentStep.setValue(0)
    }

    override fun onCreateClick() {
        createRiderRequest()
    }

    override fun onDoneClick() {
        finish()
    }

    private fun buildStepArray() {
        this.steps = ArrayList()
        this.steps.add(STEP_CREATE_RIDER_REQUEST)
        this.steps.add(STEP_DONE)
    }

    private fun changeStep(currentStep: Int) {
        // If the step matches neither key, an empty Fragment is shown and the headings keep their
        // previous text.
        var fragment: Fragment = Fragment()
        val step = steps[currentStep]
        if (step == STEP_CREATE_RIDER_REQUEST) {
            fragment = CreateRiderRequestFragment()
            binding.headingLine1.text = getString(R.string.zp_create)
            binding.headingLine2.text = getString(R.string.zp_your_request)
        } else if (step == STEP_DONE) {
            fragment = CRRDoneFragment()
            binding.headingLine1.text = getString(R.string.zp_request)
            binding.headingLine2.text = getString(R.string.zp_created) + "!"
        }
        // replace removes whatever fragment is in the container, so only one step is shown at a
        // time.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.container_fragment, fragment, "bookTrip")
            .commit()
    }

    override fun onBackPressed() {
        val currentVal = model.currentStep.value
        // Back moves down one step, so from the done step (1) it returns to the form (0), and at 0
        // the activity closes normally. If the value is null, null?.minus(1) keeps it null and the
        // activity stays open.
        if (currentVal == null || currentVal != 0) model.currentStep.value = currentVal?.minus(1) else super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Up closes the activity from any step; the close event is logged only when leaving
            // from the form step, and a missing step value is read as 0.
            finish()

            val step = steps[model.currentStep.value ?: 0]
            if (step == STEP_CREATE_RIDER_REQUEST) {
                FirebaseAnalytics.getInstance(this).logEvent(
                    "zp_create_rider_request_close",
                    null
                )
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun createRiderRequest() {
        model.createRequest(
            this,
            object : NetworkResponseListener<Boolean> {
                override fun isLoading(isLoading: Boolean) {
                    onLoading(isLoading)
                }

                override fun success(
                    code: Int,
                    data: Boolean
                ) {
                    // RESULT_REFRESH reports to the caller that a new request exists; moving from
                    // step 0 to 1 then shows the done fragment.
                    setResult(Globals.RESULT_REFRESH)
                    model.currentStep.setValue(model.currentStep.value?.plus(1))
                }

                override fun failure(
                    code: Int,
                    errorMessage: String?
                ) {
                    // Unlike the load failures in onCreate, a failed create keeps the form open so
                    // the user can try again.
                    AlertDialog.Builder(
                        this@CreateRiderRequestActivity,
                        R.style.ZPAlertDialog
                    ).setMessage(errorMessage).setPositiveButton(
                        getString(R.string.zp_ok), null
                    ).show()
                }

                override fun notReached() {
                    Toast.makeText(
                        this@CreateRiderRequestActivity,
                        getString(R.string.zp_server_error),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        )
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        // Make sure we send the result to our fragments
        for (fragment in supportFragmentManager.fragments) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onShareClick() {
        val params = Bundle()
        // Relies on riderRequest having been set by the create step; the !! throws if it is still
        // null.
        params.putString("request_id", model.riderRequest.getValue()?.id!!.toString())

        FirebaseAnalytics
            .getInstance(this)
            .logEvent("zp_share_rider_request", params)
        ShareHelper.shareRiderRequest(
            this,
            model.riderRequest.getValue()!!
        )
    }
}
