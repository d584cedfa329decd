/*
 * Shows the signed-in user's booked trips for one month and one organisation. onCreate sets the
 * range to the current month, loads the user, fills the organisation spinner from the model's user
 * data and wires the listeners. Choosing an organisation, changing the calendar month or pulling
 * to refresh each call getBookedTrips, which sends the stored organisationId, startDate and
 * endDate and fills the list or shows the empty-trips view. If the user has no organisations, or
 * the user cannot be loaded, the screen closes.
 */
package za.co.zenlarel.zenlarel.activities

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.firebase.analytics.FirebaseAnalytics

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID

import za.co.zenlarel.zenlarel.R
import za.co.zenlarel.zenlarel.adapters.recyclerViewAdapters.MyBookedTripsAdapter
import za.co.zenlarel.zenlarel.databinding.ZpActivityMyBookedTripsBinding
import za.co.zenlarel.zenlarel.models.BookedTrip
import za.co.zenlarel.zenlarel.models.Organisation
import za.co.zenlarel.zenlarel.models.User
import za.co.zenlarel.zenlarel.responseObjects.BookedTripsResponse
import za.co.zenlarel.zenlarel.services.NetworkResponseListener
import za.co.zenlarel.zenlarel.viewmodels.BookedTripViewModel
import za.co.zenlarel.zenlarel.views.CalendarView

class MyBookedTripsActivity : BaseActivity() {

    private lateinit var binding: ZpActivityMyBookedTripsBinding
    private lateinit var model: BookedTripViewModel
    /**
     * Start of the selected month as text; the date part comes from the calendar and the time is
     * always the fixed literal 00:00:00Z.
     */
    private lateinit var startDate: String
    /**
     * End of the selected month; the time is always the fixed literal 23:59:59Z.
     */
    private lateinit var endDate: String
    /**
     * Stays null until the spinner reports a selection, and is then sent as the trip filter.
     */
    private var organisationId: UUID? = null
    /**
     * Holds only organisations with a name, in user order, so index i matches spinner row i.
     */
    private lateinit var organisations: List<Organisation>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.zp_activity_my_booked_trips)
        binding = ZpActivityMyBookedTripsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        model = ViewModelProvider(this).get(BookedTripViewModel::class.java)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        setUpList()
        val calendar = Calendar.getInstance()
        // The actual minimum day of the month is 1, so startDate falls on the first of the current
        // month.
        calendar[Calendar.DAY_OF_MONTH] = calendar.getActualMinimum(Calendar.DAY_OF_MONTH)
        startDate = SimpleDateFormat("yyyy-MM-dd'T'00:00:00'Z'", Locale.ENGLISH).format(Date(calendar.timeInMillis))
        // getActualMaximum follows the month length, so for a 30-day month endDate falls on day
        // 30.
        calendar[Calendar.DAY_OF_MONTH] = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        endDate = SimpleDateFormat("yyyy-MM-dd'T'23:59:59'Z'", Locale.ENGLISH).format(Date(calendar.timeInMillis))
        // Only the no-organisations case is handled here; when organisations exist, the spinner is
        // filled by the model.user observer below.
        model.getUser(this, object : NetworkResponseListener<User> {
            override fun isLoading(isLoading: Boolean) {
                onLoading(isLoading)
            }

            override fun success(code: Int, data: User) {
                data.let {
                    if (it.organisations.isEmpty()) {
                        onLoadingStop()
                        // The dialog cannot be cancelled, so OK, which calls finish, is the only
                        // way out.
                        AlertDialog.Builder(this@MyBookedTripsActivity, R.style.ZPAlertDialog)
                                .setTitle(getString(R.string.zp_no_organisations_found))
                                .setMessage(getString(R.string.zp_no_organisations_linked_message))
                                .setPositiveButton(getString(R.string.zp_ok)) { dialogInterface: DialogInterface?, i: Int -> finish() }
                                .setCancelable(false).show()
                        FirebaseAnalytics.getInstance(this@MyBookedTripsActivity).logEvent("zp_no_organisations_booked_trips", null)
                    }
                }
            }

            override fun failure(code: Int, errorMessage: String?) {
                // Failing to load the user closes the screen, because nothing can be filtered
                // without an organisation.
                Toast.makeText(this@MyBookedTripsActivity, errorMessage, Toast.LENGTH_LONG).show()
                finish()
            }

            override fun notReached() {
                Toast.makeText(this@MyBookedTripsActivity, getString(R.string.zp_server_error), Toast.LENGTH_LONG).show()
                finish()
            }
        })
        model.user.observe(this, { user ->
            organisations = user.organisations.filter { it.name != null }
            val list: MutableList<String> = mutableListOf()
            // Skips unnamed entries the same way as the filter above, so the spinner labels stay
            // aligned by index with organisations.
            for (organisation in user.organisations) {
                organisation.name?.let {
                    list.add(it)
                }
            }

            val organisationArrayAdapter = ArrayAdapter(this@MyBookedTripsActivity, R.layout.zp_simple_spinner_layout, list)
            organisationArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            // organisations is set above before the adapter is attached, so it is ready when the
            // spinner's selection listener reads it by position.
            binding.spinnerOrganisations.adapter = organisationArrayAdapter
        })
        binding.calendarView.onMonthChangeListener = (object : CalendarView.OnMonthChangeListener {
            override fun onMonthChanged(current: Calendar) {
                // Called with the newly shown month; the month range is rebuilt the same way as in
                // onCreate, then trips are fetched again.
                var simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'00:00:00'Z'", Locale.ENGLISH)
                // The day of the passed Calendar is changed in place, first to the first day and
                // then to the last.
                current.set(Calendar.DAY_OF_MONTH, current.getActualMinimum(Calendar.DAY_OF_MONTH))
                startDate = simpleDateFormat.format(Date(current.timeInMillis))
                current.set(Calendar.DAY_OF_MONTH, current.getActualMaximum(Calendar.DAY_OF_MONTH))
                simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'23:59:59'Z'", Locale.ENGLISH)
                endDate = simpleDateFormat.format(Date(current.timeInMillis))
                getBookedTrips()
            }
        })
        binding.spinnerOrganisations.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parentView: AdapterView<*>, selectedItemView: View?, position: Int, id: Long) {
                // Uses the position as an index into organisations, which works only because that
                // list and the spinner labels skip the same unnamed entries.
                organisationId = organisations[position].id
                getBookedTrips()
            }

            override fun onNothingSelected(parentView: AdapterView<*>) {}
        }
        binding.viewEmptyTrips.buttonCreateTrip.setOnClickListener {
            val intent = Intent(this@MyBookedTripsActivity, CreateTripActivity::class.java)
            // If no organisation has been selected yet, the extra is null.
            intent.putExtra("ORGANISATION_ID", organisationId?.toString())
            startActivity(intent)
            // This screen closes after opening trip creation, so going back does not return here.
            finish()
        }
        binding.refresh.setOnRefreshListener { getBookedTrips() }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow just closes the screen; the item is still passed to super.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setUpList() {
        val layoutManager = LinearLayoutManager(this)
        binding.listTrips.layoutManager = layoutManager
        // The adapter starts with empty current and past lists, which setTrips fills later. The
        // click handler expects each row view's tag to be a BookedTrip and passes its id on as
        // text.
        val adapter = MyBookedTripsAdapter(this, ArrayList(), ArrayList(), View.OnClickListener {
            val tripIntent = Intent(this@MyBookedTripsActivity, BookedTripActivity::class.java)
            tripIntent.putExtra("TRIP_ID", (it.tag as BookedTrip).id.toString())
            startActivity(tripIntent)
        })
        binding.listTrips.adapter = adapter
    }

    private fun getBookedTrips() {
        // Sends the current organisationId, which may be null, and the stored month range.
        model.getBookedTrips(this, organisationId, null, startDate, endDate, object : NetworkResponseListener<BookedTripsResponse> {
            override fun isLoading(isLoading: Boolean) {
                // Ties the pull-to-refresh spinner to the request state, so a manual refresh stops
                // spinning when the call ends.
                binding.refresh.isRefreshing = isLoading
            }

            override fun success(code: Int, data: BookedTripsResponse) {
                data.let {
                    (binding.listTrips.adapter as MyBookedTripsAdapter).setTrips(it.current, it.past)
                    // The empty view is shown only when both the current and the past lists are
                    // empty; one non-empty list is enough to show the list.
                    if (it.current.isEmpty() && it.past.isEmpty()) {
                        binding.viewEmptyTrips.root.visibility = View.VISIBLE
                        binding.listTrips.visibility = View.GONE
                    } else {
                        binding.viewEmptyTrips.root.visibility = View.GONE
                        binding.listTrips.visibility = View.VISIBLE
                    }
                }
            }

            // Unlike the user load, a failed trip load only shows a message and keeps the screen
            // open, so the user can retry by refreshing.
            override fun failure(code: Int, errorMessage: String?) {
                Toast.makeText(this@MyBookedTripsActivity, errorMessage, Toast.LENGTH_LONG).show()
            }

            override fun notReached() {
                Toast.makeText(this@MyBookedTripsActivity, getString(R.string.zp_server_error), Toast.LENGTH_LONG).show()
            }
        })
    }
}
