/*
 * Runs a two-step trip-creation flow: a form fragment, then a done fragment, chosen by the index
 * held in the view model's currentStep. Intent extras are copied into the shared
 * CreateTripViewModel before any step is shown. The current user is then loaded: having no
 * organisations ends the activity, and otherwise a one-time driver checklist may be shown. The
 * fragments call back into this activity to create the trip, which advances the step, and then to
 * share the trip or close.
 */
package za.co.zenlarel.zenlarel.activities

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.MenuItem
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.libraries.places.api.model.Place
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.UUID
import za.co.zenlarel.zenlarel.R
import za.co.zenlarel.zenlarel.databinding.ZpActivityCreateTripBinding
import za.co.zenlarel.zenlarel.fragments.createTrip.CTDoneFragment
import za.co.zenlarel.zenlarel.fragments.createTrip.CreateTripFragment
import za.co.zenlarel.zenlarel.models.DrivingTrip
import za.co.zenlarel.zenlarel.models.Event
import za.co.zenlarel.zenlarel.models.RiderRequest
import za.co.zenlarel.zenlarel.models.Trip
import za.co.zenlarel.zenlarel.models.User
import za.co.zenlarel.zenlarel.requestObjects.CreateTripRequest
import za.co.zenlarel.zenlarel.services.NetworkResponseListener
import za.co.zenlarel.zenlarel.utils.Globals
import za.co.zenlarel.zenlarel.utils.ShareHelper
import za.co.zenlarel.zenlarel.utils.SharedPreferencesManager
import za.co.zenlarel.zenlarel.viewmodels.CreateTripViewModel

/**
 * The two listener interfaces are how the fragments reach this activity: onCreateClick from the
 * form, and onDoneClick and onShareClick from the done screen.
 */
class CreateTripActivity : BaseActivity(), CreateTripFragment.OnCreateClickListener, CTDoneFragment.OnTripCreatedListener {

    private lateinit var binding: ZpActivityCreateTripBinding
    private lateinit var model: CreateTripViewModel

    /**
     * Kept in step with model.trip by the observer registered in onCreate.
     */
    private var trip: Trip? = null

    private val STEP_CREATE_TRIP = "STEP_CREATE_TRIP"
    private val STEP_DONE = "STEP_DONE"

    /**
     * Position in this list is the value stored in model.currentStep, so 0 is the form and 1 is
     * the done screen.
     */
    private var steps = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ZpActivityCreateTripBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        val spm = SharedPreferencesManager(this)
        // The view model is scoped to this activity, so values set from the intent here are the
        // same ones createTrip reads later.
        model = ViewModelProvider(this).get(CreateTripViewModel::class.java)

        if(intent.getStringExtra("ORGANISATION_ID") != null){
            // UUID.fromString throws IllegalArgumentException if the extra is not a well-formed
            // UUID.
            model.initOrgId.value = UUID.fromString(intent.getStringExtra("ORGANISATION_ID"))
        }
        if(intent.getStringExtra("DIRECTION") != null){
            model.direction.value = intent.getStringExtra("DIRECTION")
        }
        if(intent.getStringExtra("EVENT_NAME") != null){
            model.description.value = intent.getStringExtra("EVENT_NAME")
        }
        if(intent.getStringExtra("DATE") != null){
            // A single date extra becomes a one-element list, which sends onShareClick down its
            // single-date branch.
            model.date.value = listOf(intent.getStringExtra("DATE")!!)
        }
        if(intent.hasExtra("EVENT")){
            model.event.value = intent.getSerializableExtra("EVENT") as Event
        }
        if(intent.getParcelableExtra<Place>("LOCATION") != null){
            model.place.value = intent.getParcelableExtra<Place>("LOCATION")
        }
        // A serialized rider request is used directly; with only an id, it is fetched from the
        // server, and a failed fetch shows a non-cancelable dialog whose OK finishes the activity.
        if(intent.hasExtra("RIDER_REQUEST")){
            model.riderRequest.value = intent.getSerializableExtra("RIDER_REQUEST") as RiderRequest
        }else if(intent.getStringExtra("RIDER_REQUEST_ID") != null){
            val requestId = UUID.fromString(intent.getStringExtra("RIDER_REQUEST_ID"))
            model.getRiderRequest(this, requestId, object : NetworkResponseListener<Boolean> {
                override fun success(code: Int, data: Boolean) {

                }

                override fun isLoading(isLoading: Boolean) {
                    onLoading(isLoading)
                }

                override fun failure(code: Int, errorMessage: String?) {
                    AlertDialog.Builder(this@CreateTripActivity, R.style.ZPAlertDialog)
                        .setMessage(getString(R.string.zp_request_not_found))
                        .setPositiveButton(getString(R.string.zp_ok)) { _, _ ->
                            finish()
                        }
                        .setCancelable(false)
                        .show()
                }

                override fun notReached() {
                    Toast.makeText(this@CreateTripActivity, getString(R.string.zp_server_error), Toast.LENGTH_LONG).show()
                }

            })
        }

        model.getUser(this, object : NetworkResponseListener<User> {
            override fun isLoading(isLoading: Boolean) {
                onLoading(isLoading)
            }

            override fun success(code: Int, data: User) {
                // A user with no organisations gets a non-cancelable dialog, so OK, and with it
                // finish, is the only way out.
                if(data.organisations.isEmpty()){
                    AlertDialog.Builder(this@CreateTripActivity, R.style.ZPAlertDialog)
                        .setTitle(getString(R.string.zp_no_organisations_found))
                        .setMessage(getString(R.string.zp_no_organisations_linked_message))
                        .setPositiveButton(getString(R.string.zp_ok)){ _, _ ->
                            finish()
                        }
                        .setCancelable(false)
                        .show()

                    FirebaseAnalytics.getInstance(this@CreateTripActivity).logEvent("zp_no_organisations_create_trip", null)
                }else{
                    // The flag is saved only on Agree, so a user who cancels sees the checklist
                    // again the next time this screen opens.
                    if(!spm.getValueBoolean(SharedPreferencesManager.DRIVER_CHECKLIST_SHOWN, false)){
                        //display checklist
                        val view = layoutInflater.inflate(R.layout.zp_dialog_driver_checklist, null)
                        val termsAndCondition = view.findViewById<TextView>(R.id.text_t_c)
                        // Without LinkMovementMethod, links in the terms text would not respond to
                        // taps.
                        termsAndCondition.movementMethod = LinkMovementMethod.getInstance()
                        AlertDialog.Builder(this@CreateTripActivity)
                            .setView(view)
                            .setPositiveButton(getString(R.string.zp_agree)) { _, _ ->
                                spm.save(SharedPreferencesManager.DRIVER_CHECKLIST_SHOWN, true)
                                FirebaseAnalytics.getInstance(this@CreateTripActivity).logEvent("zp_create_trip_checklist_agreed", null)
                            }
                            .setNegativeButton(getString(R.string.zp_cancel)) { _, _ ->
                                finish()
                                FirebaseAnalytics.getInstance(this@CreateTripActivity).logEvent("zp_create_trip_checklist_cancelled", null)
                            }
                            .setCancelable(false)
                            .show()
                    }
                }
            }

            // Both failure paths finish the activity, because the screen cannot go on without the
            // user.
            override fun failure(code: Int, errorMessage: String?) {
                Toast.makeText(this@CreateTripActivity, errorMessage, Toast.LENGTH_LONG).show()
                finish()
            }

            override fun notReached() {
                Toast.makeText(this@CreateTripActivity, getString(R.string.zp_server_error), Toast.LENGTH_LONG).show()
                finish()
            }

        })

        // Every change of currentStep swaps in the fragment for that step, including when it goes
        // back.
        model.currentStep.observe(this, { step ->
            changeStep(step)
        })

        model.trip.observe(this, { trip1 ->
            this.trip = trip1
        })

        // steps must be filled before currentStep gets a value, because changeStep indexes into it
        // and would throw on the empty list.
        buildStepArray()

        //Init step value
        model.currentStep.value = 0

    }

    override fun onCreateClick() {
        createTrip()
    }

    override fun onDoneClick() {
        finish()
    }

    private fun buildStepArray(){
        steps = ArrayList<String>()
        steps.add(STEP_CREATE_TRIP)
        steps.add(STEP_DONE)
    }

    /**
     * Any step outside 0..1 throws on steps[step]; the blank Fragment branch is reached only by an
     * entry that matches neither constant.
     */
    private fun changeStep(step: Int){
        val fragment: Fragment
        if(steps[step] == STEP_CREATE_TRIP){
            fragment = CreateTripFragment()
            binding.headingLine1.text = getString(R.string.zp_create)
            binding.headingLine2.text = getString(R.string.zp_your_trip)
        } else if(steps[step] == STEP_DONE){
            fragment = CTDoneFragment()
            binding.headingLine1.text = getString(R.string.zp_trip)
            binding.headingLine2.text = getString(R.string.zp_created) + "!"
        }else{
            fragment = Fragment()
        }

        // The replace is not added to the back stack, so going back between steps relies on
        // onBackPressed lowering currentStep.
        supportFragmentManager.beginTransaction().replace(R.id.container_fragment, fragment, "bookTrip").commit()
    }

    override fun onBackPressed() {
        // For example, on the done screen (1), Back sets the step to 0 and builds a fresh
        // CreateTripFragment; at step 0 the default Back closes the activity.
        if(model.currentStep.value != 0){
            model.currentStep.value = model.currentStep.value?.minus(1)
        } else{
            super.onBackPressed()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if(item.itemId == android.R.id.home){
            // The close event is logged only when the user leaves from the form step; a null step
            // is treated as 0.
            finish()
            //Firebase click close
            if(steps[model.currentStep.value ?: 0] == STEP_CREATE_TRIP) {
                FirebaseAnalytics.getInstance(this).logEvent("zp_create_trip_close", null)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The request is built only from view model values, so anything a fragment wants sent must
     * already be stored in the model.
     */
    private fun createTrip(){
        val request = CreateTripRequest()
        request.direction = model.direction.value
        request.googlePlaceId = model.place.value?.id
        // An unset seat count is sent as 0.
        request.numPassengerSeats = model.numSeats.value ?: 0
        request.startDate = null
        // requestId is set only when a rider request was supplied or fetched, which links the new
        // trip to that request.
        if(model.riderRequest.value != null) {
            request.requestId = model.riderRequest.value?.id
        }
        request.eventId = model.event.value?.id
        request.vehicleId = model.vehicleId.value
        request.description = model.description.value

        model.createTrip(this, model.date.value, request, object : NetworkResponseListener<Boolean> {
            override fun success(code: Int, data: Boolean) {
                // RESULT_REFRESH is returned to the caller even if the user closes the done screen
                // later; the step goes from 0 to 1, which shows CTDoneFragment.
                setResult(Globals.RESULT_REFRESH)
                model.currentStep.value = model.currentStep.value?.plus(1)
            }

            override fun isLoading(isLoading: Boolean) {
                onLoading(isLoading)
            }

            // On failure the step does not change, so the user stays on the form and can resubmit
            // after closing the dialog.
            override fun failure(code: Int, errorMessage: String?) {
                AlertDialog.Builder(this@CreateTripActivity, R.style.ZPAlertDialog)
                    .setMessage(errorMessage)
                    .setPositiveButton(getString(R.string.zp_ok), null)
                    .show()
            }

            override fun notReached() {
                Toast.makeText(this@CreateTripActivity, getString(R.string.zp_server_error), Toast.LENGTH_LONG).show()
            }

        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Every result is forwarded to every attached fragment, so each fragment has to filter by
        // requestCode on its own.
        for(fragment in supportFragmentManager.fragments){
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onShareClick() {
        // More than one date (for example three) shares the trip with the organisation id and the
        // full date list; a null or single-date list shares only the trip.
        if(model.date.value?.size ?: 0 > 1){
            val params = Bundle()
            // Both branches need model.trip to hold a DrivingTrip, and this branch also needs
            // model.organisation, otherwise the !! or the cast throws.
            params.putString("trip_id", model.trip.value?.id!!.toString())
            FirebaseAnalytics.getInstance(this).logEvent("zp_share_trip_created", params)

            ShareHelper.shareDrivingTrip(this, model.trip.value!! as DrivingTrip, model.organisation.value?.id!!, model.date.value!!)
        }else{
            FirebaseAnalytics.getInstance(this).logEvent("zp_share_trip_created", null)

            ShareHelper.shareDrivingTrip(this, model.trip.value!! as DrivingTrip)
        }
    }

}
