/*
 * Runs a two-step trip edit flow: an edit form, then a confirmation screen. The step index lives
 * in the UpdateTripViewModel's currentStep LiveData, and observing it swaps the fragment and the
 * two heading lines. When the form fragment calls onUpdateClick, the activity builds an
 * UpdateTripRequest from the model's place, date and description. On success it sets a refresh
 * result and advances to the done step. Back presses step backwards until the first step, then
 * leave the activity.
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
import za.co.zenlarel.zenlarel.databinding.ZpActivityCreateTripBinding
import za.co.zenlarel.zenlarel.fragments.updateTrip.UTDoneFragment
import za.co.zenlarel.zenlarel.fragments.updateTrip.UpdateTripFragment
import za.co.zenlarel.zenlarel.models.Trip
import za.co.zenlarel.zenlarel.requestObjects.UpdateTripRequest
import za.co.zenlarel.zenlarel.services.NetworkResponseListener
import za.co.zenlarel.zenlarel.utils.Globals
import za.co.zenlarel.zenlarel.viewmodels.UpdateTripViewModel

class UpdateTripActivity : BaseActivity(), UpdateTripFragment.OnUpdateClickListener, UTDoneFragment.OnDoneClickListener {

    private lateinit var binding: ZpActivityCreateTripBinding
    private lateinit var model: UpdateTripViewModel

    private val STEP_UPDATE_TRIP = "STEP_UPDATE_TRIP"
    private val STEP_DONE = "STEP_DONE"

    private var steps = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ZpActivityCreateTripBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        model = ViewModelProvider(this).get(UpdateTripViewModel::class.java)
        // LiveData only delivers to observers once the activity is started, so changeStep first
        // runs after buildStepArray below, even though the observer is registered here.
        model.currentStep.observe(this, { changeStep(it) })
        // The trip comes from the "TRIP" intent extra and is written to the model again on every
        // onCreate.
        model.trip.value = intent.getSerializableExtra("TRIP") as Trip

        buildStepArray()

        // The ViewModel survives recreation, so an existing step is kept after rotation. Only a
        // fresh start begins at step 0.
        if (model.currentStep.value == null) model.currentStep.value = 0
    }

    override fun onUpdateClick() {
        updateTrip()
    }

    override fun onDoneClick() {
        finish()
    }

    /**
     * Step indices map into this list: 0 is the edit form and 1 is the done screen.
     */
    private fun buildStepArray() {
        steps = ArrayList()
        steps.add(STEP_UPDATE_TRIP)
        steps.add(STEP_DONE)
    }

    /**
     * Each step change creates a new fragment and replaces whatever is in container_fragment. The
     * index must be 0 or 1, and the done screen only finishes the activity, so nothing advances
     * past 1.
     */
    private fun changeStep(index: Int) {
        var fragment: Fragment = Fragment()
        when (steps[index]) {
            STEP_UPDATE_TRIP -> {
                fragment = UpdateTripFragment()
                binding.headingLine1.text = getString(R.string.zp_update)
                binding.headingLine2.text = getString(R.string.zp_your_trip)
            }
            STEP_DONE -> {
                fragment = UTDoneFragment()
                binding.headingLine1.text = getString(R.string.zp_trip)
                binding.headingLine2.text = getString(R.string.zp_updated) + "!"
            }
        }
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.container_fragment, fragment, "editTrip")
            .commit()
    }

    override fun onBackPressed() {
        if (model.currentStep.value == 0) {
            super.onBackPressed()
        } else {
            // For example, pressing back on step 1 sets the step to 0, and the observer shows the
            // edit form again instead of closing.
            model.currentStep.value = model.currentStep.value?.minus(1)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            // The close event is logged only when leaving from the edit form. A null step is
            // treated as step 0.
            if (steps[model.currentStep.value ?: 0] == STEP_UPDATE_TRIP) {
                FirebaseAnalytics.getInstance(this).logEvent("zp_edit_trip_close", null)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun updateTrip() {
        val request = UpdateTripRequest()
        // Values the fragments stored in the model are read here; any that are unset are sent as
        // null.
        request.googlePlaceId = model.place.value?.id
        request.startDate = model.date.value
        request.description = model.description.value

        model.updateTrip(this, request, object : NetworkResponseListener<Boolean> {
            override fun success(code: Int, data: Boolean) {
                // The result is set before advancing so the calling screen learns to refresh even
                // if the user then closes from the done step.
                setResult(Globals.RESULT_REFRESH)
                model.currentStep.value = model.currentStep.value?.plus(1)
            }

            override fun failure(code: Int, errorMessage: String?) {
                AlertDialog.Builder(this@UpdateTripActivity, R.style.ZPAlertDialog)
                    .setMessage(errorMessage)
                    .setPositiveButton(getString(R.string.zp_ok), null)
                    .show()
            }

            override fun notReached() {
                Toast.makeText(this@UpdateTripActivity, getString(R.string.zp_server_error), Toast.LENGTH_LONG).show()
            }

            override fun isLoading(isLoading: Boolean) {
                onLoading(isLoading)
            }
        })
    }

    /**
     * Results are passed on to every attached fragment so that requests they started can be
     * handled there.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        val resultFragments = supportFragmentManager.fragments
        for (fragment in resultFragments) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }
}
