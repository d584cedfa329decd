/*
 * Shows the user's driving trips for one organisation and one month at a time. onCreate sets the
 * month range, asks the view model for the user, and fills the organisation spinner from the
 * observed user. Picking an organisation either loads trips or shows a request-to-drive panel.
 * Every trip load reads the shared startDate, endDate and organisationId fields, which the
 * spinner, calendar month changes, pull-to-refresh and returning trip screens set or reuse.
 * Results go to MyDrivingTripsAdapter as current and past lists, and an empty-state view offers
 * trip creation.
 */
package za.co.zenlarel.zenlarel.activities

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.analytics.FirebaseAnalytics
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID
import androidx.lifecycle.ViewModelProvider
import za.co.zenlarel.zenlarel.R
import za.co.zenlarel.zenlarel.adapters.recyclerViewAdapters.MyDrivingTripsAdapter
import za.co.zenlarel.zenlarel.databinding.ZpActivityMyDrivingTripsBinding
import za.co.zenlarel.zenlarel.models.DrivingTrip
import za.co.zenlarel.zenlarel.models.Organisation
import za.co.zenlarel.zenlarel.models.User
import za.co.zenlarel.zenlarel.responseObjects.DrivingTripsResponse
import za.co.zenlarel.zenlarel.services.NetworkResponseListener
import za.co.zenlarel.zenlarel.utils.Globals
import za.co.zenlarel.zenlarel.viewmodels.DrivingTripViewModel
import za.co.zenlarel.zenlarel.views.CalendarView

class MyDrivingTripsActivity : BaseActivity() {

    private lateinit var binding: ZpActivityMyDrivingTripsBinding
    /**
     * Request code for both trip screens; onActivityResult checks only the result code, so this
     * value is never compared there.
     */
    private val ACTIVITY_DRIVING_TRIP = 2004
    /**
     * Start and end of the shown month as text for getDrivingTrips; onCreate sets both before any
     * load can run.
     */
    private lateinit var startDate: String
    private lateinit var endDate: String
    private lateinit var model: DrivingTripViewModel
    /**
     * Organisations that have a name, in the same order as the spinner entries, so a spinner
     * position indexes this list directly. Only the user observer sets it.
     */
    private lateinit var organisations: List<Organisation>
    /**
     * Set when an organisation is selected in the spinner and null until then.
     */
    private var organisationId: UUID? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.zp_activity_my_driving_trips)
        binding = ZpActivityMyDrivingTripsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        model = ViewModelProvider(this).get(DrivingTripViewModel::class.java)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setTitle("")
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        setUpList()

        // Query range covers the whole current month
        val calendar = Calendar.getInstance()
        // Moves the calendar to the first day of the current month.
        calendar[Calendar.DAY_OF_MONTH] = calendar.getActualMinimum(Calendar.DAY_OF_MONTH)
        // The time and zone are quoted literals, so only the date comes from the device calendar
        // and the text always reads midnight with a Z suffix.
        val monthStartFormat =
            SimpleDateFormat("yyyy-MM-dd'T'00:00:00'Z'", Locale.ENGLISH)
        startDate = monthStartFormat.format(Date(calendar.timeInMillis))
        // getActualMaximum gives the month's real length, so the end falls on day 28, 29, 30 or 31
        // as the month needs.
        calendar[Calendar.DAY_OF_MONTH] = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        val monthEndFormat = SimpleDateFormat("yyyy-MM-dd'T'23:59:59'Z'", Locale.ENGLISH)
        endDate = monthEndFormat.format(Date(calendar.timeInMillis))

        // The success path acts only when the user has no organisations: it stops loading, shows a
        // non-cancellable dialog whose OK closes the screen, and logs an analytics event. Filling
        // the spinner is left to the model.user observer below.
        model.getUser(this, object : NetworkResponseListener<User> {

            override fun isLoading(isLoading: Boolean) {
                onLoading(isLoading)
            }

            override fun success(code: Int, data: User) {
                if (data.organisations.isEmpty()) {
                    onLoadingStop()
                    AlertDialog.Builder(this@MyDrivingTripsActivity, R.style.ZPAlertDialog)
                        .setTitle(getString(R.string.zp_no_organisations_found))
                        .setMessage(getString(R.string.zp_no_organisations_linked_message))
                        .setPositiveButton(getString(R.string.zp_ok)) { _, _ ->
                            finish()
                        }
                        .setCancelable(false)
                        .show()

                    FirebaseAnalytics.getInstance(this@MyDrivingTripsActivity).logEvent("zp_no_organisations_driving_trips", null)
                }
            }

            // Both error paths show a toast and close the screen, unlike trip-load errors, which
            // leave it open.
            override fun failure(code: Int, errorMessage: String?) {
                Toast.makeText(this@MyDrivingTripsActivity, errorMessage, Toast.LENGTH_LONG).show()
                finish()
            }

            override fun notReached() {
                Toast.makeText(this@MyDrivingTripsActivity, getString(R.string.zp_server_error), Toast.LENGTH_LONG).show()
                finish()
            }
        })

        // Runs on each user emission, rebinding the driver-request button and replacing the
        // organisation list and spinner adapter.
        model.user.observe(this, { user ->

            binding.containerBecomeADriver.buttonBecomeADriver.setOnClickListener {

                // Builds an email request naming the selected organisation plus the user's first
                // name, last name and id.
                val intent = Intent(Intent.ACTION_SEND)
                intent.data = Uri.parse("mailto:")
                intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@rideshare.example"))
                intent.putExtra(Intent.EXTRA_SUBJECT, "Driver Request for ${organisations.get(binding.spinnerOrganisations.selectedItemPosition).name}")
                intent.putExtra(Intent.EXTRA_TEXT, "The following user would like to drive for ${organisations.get(binding.spinnerOrganisations.selectedItemPosition).name}: " +
                        "\n ${user.firstName} ${user.lastName} " +
                        "\n Zenlarel ID: ${user.id}")
                intent.type = "message/rfc822"
                startActivity(intent)
            }

            // filter and mapNotNull on name keep the same organisations in the same order, e.g.
            // names [A, null, B] give list [A, B] and spinner [A, B], so spinner positions match
            // list indexes.
            organisations = user.organisations.filter { it.name != null }

            val spinnerAdapter = ArrayAdapter<String?>(
                this,
                R.layout.zp_simple_spinner_layout,
                user.organisations.mapNotNull { organisation -> organisation.name }
            )
            spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

            binding.spinnerOrganisations.adapter = spinnerAdapter
        })


        // Selecting an entry records its id, then shows the calendar and loads trips when driverId
        // is set, or shows the become-a-driver panel when it is null.
        binding.spinnerOrganisations.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parentView: AdapterView<*>,
                    selectedItemView: View?,
                    position: Int,
                    id: Long
                ) {

                    organisations.get(position).apply {
                        organisationId = this.id

                        if (this.driverId != null) {
                            binding.containerCalendar.visibility = View.VISIBLE
                            binding.containerBecomeADriver.containerBecomeADriver.visibility = View.GONE

                            getDrivingTrips()
                        } else {
                            binding.containerCalendar.visibility = View.GONE
                            binding.containerBecomeADriver.containerBecomeADriver.visibility = View.VISIBLE

                            // No trip load runs in this branch, so the loading state begun by
                            // getUser is ended here.
                            onLoadingStop()
                        }
                    }
                }

                override fun onNothingSelected(parentView: AdapterView<*>) {
                }
            }

        // On a month change the shared range is rebuilt as in onCreate, then trips reload for the
        // selected organisation.
        binding.calendarView.onMonthChangeListener = (object : CalendarView.OnMonthChangeListener {

            override fun onMonthChanged(current: Calendar) {

                val monthStartFormat =
                    SimpleDateFormat("yyyy-MM-dd'T'00:00:00'Z'", Locale.ENGLISH)

                // Same first-day and last-day steps as onCreate, applied to the month the calendar
                // view reports.
                current[Calendar.DAY_OF_MONTH] = current.getActualMinimum(Calendar.DAY_OF_MONTH)
                startDate = monthStartFormat.format(Date(current.timeInMillis))

                current[Calendar.DAY_OF_MONTH] = current.getActualMaximum(Calendar.DAY_OF_MONTH)
                val monthEndFormat =
                    SimpleDateFormat("yyyy-MM-dd'T'23:59:59'Z'", Locale.ENGLISH)
                endDate = monthEndFormat.format(Date(current.timeInMillis))

                getDrivingTrips()
            }
        })

        // Pull-to-refresh reloads with the current range and organisation; the isLoading callback
        // clears the refreshing indicator.
        binding.refresh.setOnRefreshListener { getDrivingTrips() }


        // Opens trip creation for the selected organisation and then closes this screen.
        binding.viewEmptyTrips.buttonCreateTrip.setOnClickListener {

            val intent = Intent(this, CreateTripActivity::class.java)
            intent.putExtra("ORGANISATION_ID", organisationId.toString())
            startActivity(intent)
            finish()
        }
    }

    /**
     * The toolbar up arrow closes the screen; super still runs for every item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Starts the adapter with empty current and past lists; getDrivingTrips fills them later.
     */
    private fun setUpList() {

        binding.listTrips.layoutManager = LinearLayoutManager(this)
        // Each row's view tag holds its DrivingTrip. In-progress trips pass the whole object to
        // InProgressTripActivity, other trips pass only the id string to DrivingTripActivity, and
        // both are started for a result that can trigger a reload.
        binding.listTrips.adapter = MyDrivingTripsAdapter(this, ArrayList(), ArrayList()) { view ->
            val drivingTrip = view.tag as DrivingTrip
            if (drivingTrip.status == Globals.TRIP_STATUS_IN_PROGRESS) {
                val intent = Intent(this, InProgressTripActivity::class.java)
                intent.putExtra("TRIP", drivingTrip)
                startActivityForResult(intent, ACTIVITY_DRIVING_TRIP)
            } else {
                val intent = Intent(this, DrivingTripActivity::class.java)
                intent.putExtra("TRIP_ID", drivingTrip.id.toString())
                startActivityForResult(intent, ACTIVITY_DRIVING_TRIP)
            }
        }
    }

    /**
     * Loads trips for organisationId between startDate and endDate, with the loading flag driving
     * the pull-to-refresh indicator. Errors only show a toast and leave the screen and the last
     * list in place.
     */
    private fun getDrivingTrips() {

        model.getDrivingTrips(
            this,
            organisationId,
            null,
            startDate,
            endDate,
            object : NetworkResponseListener<DrivingTripsResponse> {
                override fun isLoading(isLoading: Boolean) {
                    binding.refresh.isRefreshing = isLoading
                }

                override fun success(code: Int, data: DrivingTripsResponse) {

                    (binding.listTrips.adapter as MyDrivingTripsAdapter).setTrips(
                        data.current,
                        data.past
                    )
                    // The empty view shows whenever there are no current trips, and the list hides
                    // only if past is empty too. E.g. current 0 and past 3 shows both; current 2
                    // shows only the list.
                    if (data.current.size == 0) {
                        binding.viewEmptyTrips.root.visibility = View.VISIBLE
                        if (data.past.size == 0) binding.listTrips.visibility = View.GONE
                        else binding.listTrips.visibility = View.VISIBLE
                    } else {
                        binding.viewEmptyTrips.root.visibility = View.GONE
                        binding.listTrips.visibility = View.VISIBLE
                    }
                }

                override fun failure(code: Int, errorMessage: String?) {
                    Toast.makeText(this@MyDrivingTripsActivity, errorMessage, Toast.LENGTH_LONG)
                        .show()
                }

                override fun notReached() {
                    Toast.makeText(
                        this@MyDrivingTripsActivity,
                        getString(R.string.zp_server_error),
                        Toast.LENGTH_LONG
                    ).show()
                }
            })
    }

    /**
     * Either trip screen can ask for a reload by returning RESULT_REFRESH; the request code is not
     * checked.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Globals.RESULT_REFRESH) {
            getDrivingTrips()
        }
    }
}
