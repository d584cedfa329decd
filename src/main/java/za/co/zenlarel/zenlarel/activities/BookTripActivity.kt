/*
 * Runs a four-step trip booking flow: choosing zenlarels, the pickup or dropoff address, payment,
 * and a done screen. The trip either arrives serialized in the intent or is fetched by the view
 * model using its id. The step index in the view model's currentStep LiveData then decides which
 * fragment fills the container and what the two heading lines say. Fragments report back through
 * the listener interfaces: next raises the step, book first validates the trip on the server and
 * then books it, and done closes with a finish result. The view model also holds the selected
 * zenlarels, address, place id and rider choice that buildTripRequest turns into the request body.
 */
package za.co.zenlarel.zenlarel.activities

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import java.util.UUID
import za.co.zenlarel.zenlarel.R
import za.co.zenlarel.zenlarel.databinding.ZpActivityBookTripBinding
import za.co.zenlarel.zenlarel.fragments.bookTrip.BTAddressFragment
import za.co.zenlarel.zenlarel.fragments.bookTrip.BTDoneFragment
import za.co.zenlarel.zenlarel.fragments.bookTrip.BTPaymentFragment
import za.co.zenlarel.zenlarel.fragments.bookTrip.BTSelectDriverFragment
import za.co.zenlarel.zenlarel.fragments.bookTrip.BTTripDirectionFragment
import za.co.zenlarel.zenlarel.fragments.bookTrip.BTZipalongsFragment
import za.co.zenlarel.zenlarel.models.Trip
import za.co.zenlarel.zenlarel.models.User
import za.co.zenlarel.zenlarel.models.Zenlarel
import za.co.zenlarel.zenlarel.requestObjects.BookTripRequest
import za.co.zenlarel.zenlarel.requestObjects.ZenlarelRequest
import za.co.zenlarel.zenlarel.services.NetworkResponseListener
import za.co.zenlarel.zenlarel.utils.Globals
import za.co.zenlarel.zenlarel.utils.SharedPreferencesManager
import za.co.zenlarel.zenlarel.viewmodels.BookTripViewModel

/**
 * A single onNextClick serves every OnNextClickListener interface listed here, including the trip
 * direction and driver ones, even though steps holds no step for those two fragments.
 */
class BookTripActivity : BaseActivity(),
    BTTripDirectionFragment.OnNextClickListener, BTSelectDriverFragment.OnNextClickListener,
    BTZipalongsFragment.OnNextClickListener, BTAddressFragment.OnNextClickListener,
    BTPaymentFragment.OnBookClickListener, BTDoneFragment.OnDoneClickListener {

    private lateinit var binding : ZpActivityBookTripBinding
    private lateinit var model: BookTripViewModel

    /**
     * Local copy of the trip, kept in step with model.trip by the observer in onCreate; it stays
     * null until the intent extra or the fetch supplies a trip.
     */
    private var trip : Trip? = null
    /**
     * Parsed from shared preferences in onCreate; it seeds the default address and supplies the
     * user id for analytics.
     */
    private var user : User? = null

    /**
     * These step names are compared by value in changeStep; currentStep counts positions in steps,
     * not these strings.
     */
    private val STEP_SELECT_ZIPALONGS = "STEP_SELECT_ZIPALONGS"
    private val STEP_PICKUP_DROPOFF_ADDRESS = "STEP_PICKUP_DROPOFF_ADDRESS"
    private val STEP_PAYMENT = "STEP_PAYMENT"
    private val STEP_DONE = "STEP_DONE"
    /**
     * Request code that onActivityResult checks before refreshing the user and passing the result
     * to the shown fragment.
     */
    private val ACTIVITY_ADD_CARD = 1004

    /**
     * Order set by buildStepArray: 0 zenlarels, 1 address, 2 payment, 3 done.
     */
    private var steps = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.zp_activity_book_trip)
        binding = ZpActivityBookTripBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        model = ViewModelProvider(this).get(BookTripViewModel::class.java)

        // A trip passed whole is used at once; otherwise TRIP_ID must be present and well formed,
        // since UUID.fromString throws on a null or malformed string.
        if (intent.hasExtra("TRIP")) {
            trip = intent.getSerializableExtra("TRIP") as Trip
            model.trip.value = trip
        } else {
            model.getTrip(this, UUID.fromString(intent.getStringExtra("TRIP_ID")),
                object : NetworkResponseListener<List<Trip>> {

                    override fun isLoading(isLoading: Boolean) {
                        onLoading(isLoading)
                    }

                    // Only the first trip in the list is used; an empty list shows a dialog whose
                    // button ends the activity.
                    override fun success(code: Int, data: List<Trip>) {
                        if (data.isNotEmpty()) {
                            val trip = data[0]
                            // Setting the trip triggers the observer below, which starts the flow
                            // at step 0.
                            model.trip.postValue(trip)
                        } else {
                            AlertDialog.Builder(this@BookTripActivity)
                                .setMessage(getString(R.string.zp_trip_not_found))
                                .setNeutralButton(getString(R.string.zp_ok)) { _, _ -> finish() }
                                .setCancelable(false)
                                .show()
                        }
                    }

                    override fun failure(code: Int, errorMessage: String?) {
                        AlertDialog.Builder(this@BookTripActivity)
                            .setMessage(errorMessage)
                            .setNeutralButton(getString(R.string.zp_ok)) { _, _ -> finish() }
                            .setCancelable(false)
                            .show()
                    }

                    // Nothing is shown when the server is unreachable, so trip stays null and no
                    // step fragment appears.
                    override fun notReached() {
                    }
                })
        }

        // Built before any trip arrives, so changeStep can always index into steps.
        buildStepArray()

        // Every non-null trip value resets the flow to step 0, and only then is currentStep
        // observed, so no fragment appears until a trip exists.
        model.trip.observe(this@BookTripActivity) {
            trip = it

            if (trip != null) {
                model.currentStep.value = 0

                model.currentStep.observe(this@BookTripActivity) {
                    changeStep(it)
                }
            }
        }

        // The stored user JSON gives the address step its starting values: the home address and
        // its place id.
        val preferencesManager = SharedPreferencesManager(this)
        val userStr = preferencesManager.getValueString(SharedPreferencesManager.USER)
        user = Gson().fromJson(userStr, User::class.java)
        model.address.value = user?.homeAddress
        model.placeId.value = user?.homeGooglePlaceId
    }

    override fun onNextClick() {
        // A null step stays null because plus is skipped on null; for example step 1 (address)
        // becomes step 2 (payment).
        model.currentStep.value = model.currentStep.value?.plus(1)
    }

    override fun onBookClick() {
        validateTrips()
    }

    override fun onDoneClick() {
        // Globals.RESULT_FINISH tells the caller that booking completed, as opposed to a plain
        // back-out.
        setResult(Globals.RESULT_FINISH)
        finish()
    }

    private fun buildStepArray() {
        steps = ArrayList<String>()
        steps.add(STEP_SELECT_ZIPALONGS)
        steps.add(STEP_PICKUP_DROPOFF_ADDRESS)
        steps.add(STEP_PAYMENT)
        steps.add(STEP_DONE)
    }

    /**
     * Maps a step index to its fragment and heading text; an index outside 0..3 throws from
     * steps[currentStep].
     */
    private fun changeStep(currentStep: Int) {
        // Placeholder only; each of the four names in steps matches one branch below, which
        // replaces it.
        var fragment : Fragment = Fragment()
        val step = steps[currentStep]

        if (step == STEP_SELECT_ZIPALONGS) {
            fragment = BTZipalongsFragment()

            binding.headingLine1.text = getString(R.string.zp_select_a)
            binding.headingLine2.text = getString(R.string.zp_zenlarel)

        } else if (step == STEP_PICKUP_DROPOFF_ADDRESS) {
            // The price is fetched again on both the address and the payment steps, so the label
            // reflects the trip as it stands at each step.
            estimateCost()

            fragment = BTAddressFragment()

            // A direction equal to Globals.TO titles the step pickup; any other direction, null
            // included, titles it dropoff.
            if (trip?.direction.equals(Globals.TO)) {
                binding.headingLine1.text = getString(R.string.zp_pickup)
            } else {
                binding.headingLine1.text = getString(R.string.zp_dropoff)
            }

            binding.headingLine2.text = getString(R.string.zp_address)
        } else if (step == STEP_PAYMENT) {
            estimateCost()
            fragment = BTPaymentFragment()

            binding.headingLine1.text = getString(R.string.zp_payment)
            binding.headingLine2.text = getString(R.string.zp_details)
        } else if (step == STEP_DONE) {
            fragment = BTDoneFragment()

            binding.headingLine1.text = getString(R.string.zp_trip)
            binding.headingLine2.text = getString(R.string.zp_booked) + "!"
        }

        // The "bookTrip" tag is what onActivityResult uses to find whichever step fragment is
        // shown now.
        supportFragmentManager.beginTransaction()
            .replace(R.id.container_fragment, fragment, "bookTrip")
            .commit()
     }

    /**
     * Loading state is ignored here, so the price request shows no spinner; failures appear only
     * as toasts.
     */
    private fun estimateCost() {
        model.getEstTripCost(this@BookTripActivity, object : NetworkResponseListener<String?> {

            override fun isLoading(isLoading: Boolean) {

            }

            override fun success(code: Int, cost: String?) {
                if (binding.textPrice != null) {
                    // A null cost hides the price label, and any other value shows it with that
                    // text.
                    if (cost == null) {
                        binding.textPrice.visibility = View.GONE
                    } else {
                        binding.textPrice.visibility = View.VISIBLE
                    }
                    binding.textPrice.text = cost
                }
            }

            override fun failure(code: Int, errorMessage: String?) {
                Toast.makeText(this@BookTripActivity, errorMessage, Toast.LENGTH_LONG).show()
            }

            override fun notReached() {
                Toast.makeText(this@BookTripActivity, getString(R.string.zp_server_error), Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * Does nothing while trip is null; trip.id must also be non-null, or the !! throws.
     */
    private fun validateTrips() {
        if (trip != null) {
            val tripRequest = buildTripRequest(trip!!)
            model.validateTrip(this@BookTripActivity, trip?.id!!, tripRequest, object : NetworkResponseListener<Boolean> {

                override fun isLoading(isLoading: Boolean) {
                    onLoading(isLoading)
                }

                // Booking goes ahead only when the server finds the trip valid.
                override fun success(code: Int, isTripValid: Boolean) {
                    // A false answer reuses notReached, so the user sees the generic server error
                    // toast.
                    if (isTripValid) bookTrip() else notReached()
                }

                override fun failure(code: Int, errorMessage: String?) {
                    AlertDialog.Builder(this@BookTripActivity, R.style.ZPAlertDialog)
                        .setMessage(errorMessage)
                        .setPositiveButton(getString(R.string.zp_ok), null)
                        .show()
                }

                override fun notReached() {
                    Toast.makeText(this@BookTripActivity, getString(R.string.zp_server_error), Toast.LENGTH_LONG).show()
                }
            })
        }
    }

    /**
     * Reached only from a valid validateTrips result; the request is rebuilt from the current
     * model state rather than reused.
     */
    private fun bookTrip() {
        if (trip != null) {
            val tripRequest = buildTripRequest(trip!!)
            model.bookTrip(this@BookTripActivity, trip?.id!!, tripRequest, object : NetworkResponseListener<Boolean> {

                override fun isLoading(isLoading: Boolean) {
                    onLoading(isLoading)
                }

                override fun success(code: Int, isBooked: Boolean) {
                    // On success the step moves from payment (2) to done (3), which shows
                    // BTDoneFragment through the currentStep observer.
                    if (isBooked) model.currentStep.value = model.currentStep.value?.plus(1) else notReached()
                }

                override fun failure(code: Int, errorMessage: String?) {
                    AlertDialog.Builder(this@BookTripActivity, R.style.ZPAlertDialog)
                        .setMessage(errorMessage)
                        .setPositiveButton(getString(R.string.zp_ok), null)
                        .show()
                }

                override fun notReached() {
                    Toast.makeText(this@BookTripActivity, getString(R.string.zp_server_error), Toast.LENGTH_LONG).show()
                }
            })
        }
    }

    /**
     * Example: at payment (2), back shows the address step (1); at zenlarels (0) it closes the
     * activity.
     */
    @Override
    override fun onBackPressed() {
        // Back moves one step back. At step 0, and at the done step once the trip is booked, it
        // leaves the activity. A null step stays null, because minus is skipped on null.
        if (model.currentStep.value == null || model.currentStep.value != 0 && model.currentStep.value != steps.indexOf(STEP_DONE)) {
            model.currentStep.value = model.currentStep.value?.minus(1)
        } else {
            super.onBackPressed()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up closes the activity, then logs a close event for the step that was showing; the done
        // step logs nothing.
        if (item.itemId == android.R.id.home) {
            finish()

            val bundle = Bundle()
            bundle.putString("user_id", user?.id.toString())
            bundle.putString("trip_id", trip?.id.toString())

            val currentStep = model.currentStep.value
            // A null step is treated as step 0, so it logs the zenlarels close event.
            val step = steps[currentStep ?: 0]

            if (step == STEP_SELECT_ZIPALONGS) {
                FirebaseAnalytics.getInstance(this).logEvent("zp_book_trip_zipalongs_close", bundle)
            } else if (step == STEP_PICKUP_DROPOFF_ADDRESS) {
                FirebaseAnalytics.getInstance(this).logEvent("zp_book_trip_address_close", bundle)
            } else if (step == STEP_PAYMENT) {
                FirebaseAnalytics.getInstance(this).logEvent("zp_book_trip_payment_close", bundle)
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Both validateTrips and bookTrip call this, so the two requests come from the same model
     * values.
     */
    private fun buildTripRequest(trip: Trip) : BookTripRequest {
        val tripRequest = BookTripRequest()

        // The cast throws if selectedZipalongs holds null; it does not copy, so the removal below
        // changes the model's own list.
        val zipalongs = model.selectedZipalongs.value as ArrayList<Zenlarel>
        val googlePlaceId : String? = model.placeId.value
        // When the rider is included, their entry goes out through the rider fields instead of the
        // zenlarel list. The rider and every zenlarel get the same googlePlaceId.
        if (model.includeRider.value == true) {
            val meZenlarel = model.meZenlarel.value

            tripRequest.includeRider = true
            tripRequest.riderPassphrase = meZenlarel?.passphrase
            tripRequest.riderNotes = meZenlarel?.notes
            tripRequest.riderGooglePlaceId = googlePlaceId

            // Example: selected [me, A, B] with the rider included sends me in the rider fields
            // and A and B in zipalongs; a second call finds me already gone.
            zipalongs.remove(meZenlarel)
        }

        // Each remaining zenlarel contributes its id, passphrase and notes, together with the
        // shared place id.
        val zenlarelRequests = ArrayList<ZenlarelRequest>()
        for (zenlarel in zipalongs) {
            val zenlarelRequest = ZenlarelRequest()
            zenlarelRequest.id = zenlarel.id
            zenlarelRequest.passphrase = zenlarel.passphrase
            zenlarelRequest.notes = zenlarel.notes
            zenlarelRequest.googlePlaceId = googlePlaceId

            zenlarelRequests.add(zenlarelRequest)
        }

        tripRequest.zipalongs = zenlarelRequests

        return tripRequest
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a successful add-card result triggers the user refresh; other results only reach
        // super.
        if (requestCode == ACTIVITY_ADD_CARD && resultCode == Activity.RESULT_OK) {
            model.getUser(this@BookTripActivity, object : NetworkResponseListener<User> {

                override fun isLoading(isLoading: Boolean) {
                    onLoading(isLoading)
                }

                // The fetched user is not read here; success just forwards the original result to
                // the shown fragment, and the !! throws if no fragment carries the tag.
                override fun success(code: Int, _data: User) {
                    val fragment = supportFragmentManager.findFragmentByTag("bookTrip")
                    fragment!!.onActivityResult(requestCode, resultCode, data)
                }

                override fun failure(code: Int, errorMessage: String?) {
                    Toast.makeText(this@BookTripActivity, errorMessage, Toast.LENGTH_LONG).show()
                }

                override fun notReached() {
                    Toast.makeText(this@BookTripActivity, getString(R.string.zp_server_error), Toast.LENGTH_LONG).show()
                }
            })
        }
    }
}
