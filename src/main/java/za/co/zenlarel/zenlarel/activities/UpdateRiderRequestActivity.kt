/*
 * Runs a two-step flow for editing a rider request: an update form, then a done screen with share
 * and finish actions. The current step is an index kept in the view model's currentStep LiveData,
 * and observing it swaps the fragment and heading. A successful update moves the index forward by
 * one, and back moves it back by one. The RIDER_REQUEST extra seeds the view model, and a
 * successful update sets Globals.RESULT_REFRESH so the launching screen can reload.
 */
package za.co.zenlarel.zenlarel.activities

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.analytics.FirebaseAnalytics
import za.co.zenlarel.zenlarel.R
import za.co.zenlarel.zenlarel.databinding.ZpActivityUpdateRiderRequestBinding
import za.co.zenlarel.zenlarel.fragments.updateRiderRequest.URRDoneFragment
import za.co.zenlarel.zenlarel.fragments.updateRiderRequest.UpdateRiderRequestFragment
import za.co.zenlarel.zenlarel.models.RiderRequest
import za.co.zenlarel.zenlarel.services.NetworkResponseListener
import za.co.zenlarel.zenlarel.utils.Globals
import za.co.zenlarel.zenlarel.utils.ShareHelper
import za.co.zenlarel.zenlarel.viewmodels.UpdateRiderRequestViewModel

class UpdateRiderRequestActivity: BaseActivity(), UpdateRiderRequestFragment.OnUpdateClickListener, URRDoneFragment.OnDoneClickListener {

    private lateinit var binding: ZpActivityUpdateRiderRequestBinding

    private lateinit var model: UpdateRiderRequestViewModel

    private var request: RiderRequest? = null

    /**
     * changeStep looks up the current index in steps, so the order of these names in that list is
     * the order of the flow.
     */
    private val STEP_UPDATE_RIDER_REQUEST = "STEP_UPDATE_RIDER_REQUEST"
    private val STEP_DONE = "STEP_DONE"
    private var steps: ArrayList<String> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ZpActivityUpdateRiderRequestBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        // Init view model
        model = ViewModelProvider(this).get(UpdateRiderRequestViewModel::class.java)
        // Runs on every onCreate, including after recreation, and replaces the model's request.
        // Without the extra, the model keeps its value.
        if (intent.getSerializableExtra("RIDER_REQUEST") != null)
            model.riderRequest.value = intent.getSerializableExtra("RIDER_REQUEST") as RiderRequest
        model = ViewModelProvider(this).get(UpdateRiderRequestViewModel::class.java)
        // LiveData delivers to this observer only once the activity is started, which is after
        // onCreate returns, so buildStepArray has already filled steps when changeStep first runs.
        model.currentStep.observe(this, { currentStep ->
            changeStep(currentStep)
        })

        model.riderRequest.observe(this, { req ->
            request = req
        })

        buildStepArray()
        // Only a fresh view model starts at step 0. After rotation, the kept step is delivered
        // again by the observer.
        if (model.currentStep.value == null)
            model.currentStep.value = 0
    }

    override fun onUpdateClick() {
        updateRiderRequest()
    }

    override fun onDoneClick() {
        finish()
    }

    /**
     * The !! operators throw if model.riderRequest or its id is null. The id is logged before
     * ShareHelper is called.
     */
    override fun onShareClick() {
        val bundle = Bundle()
        bundle.putString("request_id", model.riderRequest.value?.id!!.toString())
        FirebaseAnalytics.getInstance(this).logEvent("zp_share_rider_request", bundle)
        ShareHelper.shareRiderRequest(this, model.riderRequest.value!!)
    }

    private fun buildStepArray() {
        steps = ArrayList()
        steps.add(STEP_UPDATE_RIDER_REQUEST)
        steps.add(STEP_DONE)
    }

    /**
     * Index 0 shows the update form and index 1 the done screen. An index past the end of steps
     * throws, and an unmatched name falls back to an empty Fragment. Replacing under one tag keeps
     * a single step fragment in the container.
     */
    private fun changeStep(currentStep: Int) {
        val fragment: Fragment
        if (steps[currentStep] == STEP_UPDATE_RIDER_REQUEST) {
            fragment = UpdateRiderRequestFragment()
            binding.headingLine1.text = getString(R.string.zp_update)
            binding.headingLine2.text = getString(R.string.zp_your_request)
        } else if (steps[currentStep] == STEP_DONE) {
            fragment = URRDoneFragment()
            binding.headingLine1.text = getString(R.string.zp_request)
            binding.headingLine2.text = getString(R.string.zp_updated) + "!"
        } else {
            fragment = Fragment()
        }

        supportFragmentManager.beginTransaction()
            .replace(R.id.container_fragment, fragment, "updateRiderRequest")
            .commit()
    }

    /**
     * Back on the first step leaves the activity. On a later step it only moves back, for example
     * from 1 (done) to 0, which shows the form again.
     */
    override fun onBackPressed() {
        if (model.currentStep.value == 0) {
            super.onBackPressed()
        } else {
            model.currentStep.value = model.currentStep.value?.minus(1)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            // finish() only schedules the close, so this check still runs. A null step counts as
            // 0, so closing from the form logs the event and closing from the done step does not.
            if (this.steps[model.currentStep.value ?: 0] == STEP_UPDATE_RIDER_REQUEST) {
                FirebaseAnalytics.getInstance(this).logEvent("zp_edit_rider_request_close", null)
            }
        }

        return super.onOptionsItemSelected(item)
    }

    private fun updateRiderRequest() {
        model.updateRiderRequest(this, object : NetworkResponseListener<Boolean> {
            override fun success(code: Int, data: Boolean) {
                // The result is set before advancing, so the caller gets the refresh result even
                // if the user never taps done.
                setResult(Globals.RESULT_REFRESH)
                model.currentStep.value = model.currentStep.value?.plus(1)
            }

            // A failure shows errorMessage in a dialog and leaves the user on the form, while
            // notReached shows a generic server toast.
            override fun failure(code: Int, errorMessage: String?) {
                val builder = AlertDialog.Builder(this@UpdateRiderRequestActivity, R.style.ZPAlertDialog)
                builder.setMessage(errorMessage)
                builder.setPositiveButton(getString(R.string.zp_ok), null)
                builder.show()
            }

            override fun notReached() {
                Toast.makeText(this@UpdateRiderRequestActivity, getString(R.string.zp_server_error), Toast.LENGTH_LONG).show()
            }

            override fun isLoading(isLoading: Boolean) {
                onLoading(isLoading)
            }
        })
    }

    /**
     * Passes every result on to each attached fragment so the step fragments can handle their own
     * results.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        val fragList = supportFragmentManager.fragments
        for (frag in fragList) {
            frag.onActivityResult(requestCode, resultCode, data)
        }
    }


}
