/*
 * Shows a calendar and an event list for the organisation the user picks, and opens a booking or a
 * trip-creation screen for a tapped event, depending on the "ORIGIN" extra. onCreate builds the
 * views and computes the current month's range. It asks the view model for the user and fills the
 * organisation spinner from the observed user. Picking an organisation sets organisationId and
 * calls getEvents, which loads rider or driver events for startDate to endDate into the
 * EventsAdapter. Month changes, pull-to-refresh and a RESULT_REFRESH from a child screen all call
 * getEvents again with the current shared fields.
 */
package za.co.zenlarel.zenlarel.activities

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.analytics.FirebaseAnalytics
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID
import za.co.zenlarel.zenlarel.R
import za.co.zenlarel.zenlarel.adapters.recyclerViewAdapters.EventsAdapter
import za.co.zenlarel.zenlarel.databinding.ZpActivityEventsBinding
import za.co.zenlarel.zenlarel.databinding.ZpViewBecomeADriverBinding
import za.co.zenlarel.zenlarel.models.Event
import za.co.zenlarel.zenlarel.models.Organisation
import za.co.zenlarel.zenlarel.models.User
import za.co.zenlarel.zenlarel.services.NetworkResponseListener
import za.co.zenlarel.zenlarel.utils.Globals
import za.co.zenlarel.zenlarel.viewmodels.EventViewModel
import za.co.zenlarel.zenlarel.views.CalendarView

class EventsActivity : BaseActivity() {

	companion object {

		/**
		 * Values of the "ORIGIN" extra. Every read defaults to 0, so a missing extra behaves as
		 * ORIGIN_BOOK_TRIP.
		 */
		val ORIGIN_BOOK_TRIP = 0
		val ORIGIN_CREATE_TRIP = 1

	}

	/**
	 * Request code for every child screen. onActivityResult never checks it and acts only on the
	 * result code.
	 */
	private val ACTIVITY_CREATE = 2005

	private lateinit var binding: ZpActivityEventsBinding
	private lateinit var driverBinding: ZpViewBecomeADriverBinding
	/**
	 * startDate and endDate are the month range that getEvents sends. They are set in onCreate
	 * before any fetch and rewritten on each month change.
	 */
	lateinit var startDate: String
	lateinit var endDate: String
	/**
	 * Holds only named organisations, built with the same null-name filter as the spinner labels,
	 * so a spinner position indexes the matching organisation.
	 */
	private lateinit var organisations: List<Organisation>
	private var organisationId: UUID? = null
	private lateinit var model: EventViewModel

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = ZpActivityEventsBinding.inflate(layoutInflater)
		setContentView(binding.root)
		// Inflated with attachToRoot true, so the driver panel becomes a sibling of the calendar
		// container in the same parent. It stays hidden until a selected organisation needs it.
		driverBinding = ZpViewBecomeADriverBinding.inflate(layoutInflater, binding.containerCalendar.parent as ViewGroup, true)
		driverBinding.containerBecomeADriver.visibility = View.GONE

		model = ViewModelProvider(this)[EventViewModel::class.java]

		setSupportActionBar(binding.toolbar)
		supportActionBar?.title = ""
		supportActionBar?.setDisplayHomeAsUpEnabled(true)
		supportActionBar?.setDisplayShowHomeEnabled(true)

		setUpList()

		val cal = Calendar.getInstance()
		// The time part is literal text, not a converted time. Only the local calendar day is
		// formatted, so a 30-day month gives day 1 with T00:00:00Z and day 30 with T23:59:59Z.
		var dateFormat = SimpleDateFormat("yyyy-MM-dd'T'00:00:00'Z'", Locale.ENGLISH)
		cal.set(Calendar.DATE, 1)
		startDate = dateFormat.format(Date(cal.timeInMillis))
		// getActualMaximum gives the real length of the month, for example 28 or 29 in February,
		// so endDate is always that month's last day.
		cal.set(Calendar.DATE, cal.getActualMaximum(Calendar.DATE))
		dateFormat = SimpleDateFormat("yyyy-MM-dd'T'23:59:59'Z'", Locale.ENGLISH)
		endDate = dateFormat.format(Date(cal.timeInMillis))

		/* Data */
		model.getUser(this, object : NetworkResponseListener<User> {
			override fun isLoading(isLoading: Boolean) {
				onLoading(isLoading)
			}

			override fun success(code: Int, data: User) {
				// Only the no-organisation case is handled here. The spinner itself is filled by
				// the model.user observer below.
				if (data.organisations.isEmpty()) {
					onLoadingStop()
					// Not cancelable, so the OK button, which finishes the activity, is the only
					// way out of the dialog.
					AlertDialog.Builder(this@EventsActivity, R.style.ZPAlertDialog)
						.setTitle(getString(R.string.zp_no_organisations_found))
						.setMessage(getString(R.string.zp_no_organisations_linked_message))
						.setPositiveButton(
							getString(R.string.zp_ok),
							object : DialogInterface.OnClickListener {
								override fun onClick(dialog: DialogInterface?, which: Int) {
									finish()
								}
							}
						)
						.setCancelable(false)
						.show()

					if (intent.getIntExtra("ORIGIN", 0) == ORIGIN_CREATE_TRIP) {
						FirebaseAnalytics.getInstance(this@EventsActivity)
							.logEvent("zp_no_organisations_create_trip", null)
					}
					else {
						FirebaseAnalytics.getInstance(this@EventsActivity)
							.logEvent("zp_no_organisations_book_trip", null)
					}
				}
			}

			// Without the user no organisation can be chosen, so both failure paths close the
			// screen after the toast.
			override fun failure(code: Int, errorMessage: String?) {
				Toast.makeText(this@EventsActivity, errorMessage, Toast.LENGTH_LONG).show()
				finish()
			}

			override fun notReached() {
				Toast.makeText(
					this@EventsActivity, getString(R.string.zp_server_error), Toast.LENGTH_LONG
				)
					.show()
				finish()
			}
		})
		model.user.observe(this) { user ->
			driverBinding.buttonBecomeADriver.setOnClickListener {
				val intent = Intent(Intent.ACTION_SEND)

				intent.data = Uri.parse("mailto:")
				intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@acme.example"))
				intent.putExtra(
					Intent.EXTRA_SUBJECT,
					"Driver Request for ${organisations[binding.spinnerOrganisations.selectedItemPosition].name}"
				)
				intent.putExtra(
					Intent.EXTRA_TEXT,
					"The following user would like to drive for ${organisations[binding.spinnerOrganisations.selectedItemPosition].name}: \n ${user.firstName} ${user.lastName} \n Acme ID: ${user.id}"
				)

				// The message/rfc822 type asks Android for apps that handle email messages.
				intent.type = "message/rfc822"

				startActivity(intent)
			}
			organisations = user.organisations.filter { it.name != null }
			val list: ArrayList<String> = ArrayList()
			user.organisations!!.forEach { organisation ->
				if (organisation.name != null) list.add(organisation.name!!)
			}
			val adapter = ArrayAdapter(this, R.layout.zp_simple_spinner_layout, list)
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
			binding.spinnerOrganisations.adapter = adapter
		}
		binding.spinnerOrganisations.onItemSelectedListener =
			object : AdapterView.OnItemSelectedListener {
				override fun onItemSelected(
					parentView: AdapterView<*>,
					selectedItemView: View?,
					position: Int,
					id: Long
				) {
					val organisation = organisations[position]
					organisationId = organisation.id
					// Creating a trip needs a driver in the organisation. Without a driverId the
					// driver panel replaces the calendar, and loading is stopped because no fetch
					// will run.
					if (intent.getIntExtra("ORIGIN", 0) == ORIGIN_CREATE_TRIP && organisation.driverId == null) {
						binding.containerCalendar.visibility = View.GONE
						driverBinding.containerBecomeADriver.visibility = View.VISIBLE
						onLoadingStop()
					}
					else {
						// Book-trip mode, or a driver member, fetches events for the newly set
						// organisationId.
						getEvents()
						binding.containerCalendar.visibility = View.VISIBLE
						driverBinding.containerBecomeADriver.visibility = View.GONE
					}
				}

				override fun onNothingSelected(parentView: AdapterView<*>) {
				}
			}

		binding.calendarView.dateMustBeFuture(true)
		binding.calendarView.onMonthChangeListener = (object : CalendarView.OnMonthChangeListener {
			// current is moved to day 1 and then to its last day, giving the same range format as
			// onCreate, before the fetch.
			override fun onMonthChanged(current: Calendar) {
				var dateFormat = SimpleDateFormat("yyyy-MM-dd'T'00:00:00'Z'", Locale.ENGLISH)
				current.set(Calendar.DATE, 1)
				startDate = dateFormat.format(Date(current.timeInMillis))
				current.set(Calendar.DATE, current.getActualMaximum(Calendar.DATE))
				dateFormat = SimpleDateFormat("yyyy-MM-dd'T'23:59:59'Z'", Locale.ENGLISH)
				endDate = dateFormat.format(Date(current.timeInMillis))
				getEvents()
			}
		})
		binding.refresh.setOnRefreshListener {
			getEvents()
		}
	}

	/**
	 * Chooses the list footer by origin and wires the row click. Any other origin leaves the
	 * footer null.
	 */
	private fun setUpList() {
		val layoutManager = LinearLayoutManager(this)
		binding.listEvents.layoutManager = layoutManager
		var footer: View? = null
		when (intent.getIntExtra("ORIGIN", 0)) {
			ORIGIN_BOOK_TRIP -> footer = layoutInflater.inflate(
				R.layout.zp_footer_empty_events_bt, binding.listEvents, false
			)
			ORIGIN_CREATE_TRIP -> {
				footer = layoutInflater.inflate(
					R.layout.zp_footer_create_event, binding.listEvents, false
				)
				// The button sends whichever organisation is selected when it is tapped.
				footer.findViewById<View>(R.id.button_create_event)
					.setOnClickListener { view: View? ->
						val intent = Intent(this, CreateEventActivity::class.java)
						intent.putExtra("ORGANISATION_ID", organisationId.toString())
						startActivityForResult(intent, ACTIVITY_CREATE)
					}
			}
		}
		// The adapter starts empty; getEvents later replaces its contents through setEvents.
		binding.listEvents.adapter = EventsAdapter(
			this,
			ArrayList(),
			footer,
			{ v ->
				var intent: Intent? = null
				when (this@EventsActivity.intent.getIntExtra("ORIGIN", 0)) {
					ORIGIN_BOOK_TRIP -> {
						intent = Intent(this@EventsActivity, BookTripActivity::class.java)
						// The row tag must hold an Event; the book-trip flow passes its id.
						intent.putExtra("EVENT_ID", (v.tag as Event).id.toString())
					}

					// Trip creation receives the whole Event object rather than only its id.
					ORIGIN_CREATE_TRIP -> {
						intent = Intent(this@EventsActivity, CreateTripActivity::class.java)
						intent.putExtra("EVENT", v.tag as Event)
					}
				}
				// Only the two known origins assign intent; the !! assumes one of them matched.
				startActivityForResult(intent!!, ACTIVITY_CREATE)
			},
			intent.getIntExtra("ORIGIN", 0)
		)
	}

	/**
	 * Reads the shared organisationId, startDate and endDate, so callers must set those first.
	 * isLoading drives the pull-to-refresh spinner. Success replaces the adapter's events, and a
	 * failure only shows a toast, leaving the current list in place.
	 */
	fun getEvents() {
		val listener: NetworkResponseListener<List<Event>> = object :
			NetworkResponseListener<List<Event>> {
			override fun isLoading(isLoading: Boolean) {
				binding.refresh.isRefreshing = isLoading
			}

			override fun success(code: Int, data: List<Event>) {
				(binding.listEvents.adapter as EventsAdapter).setEvents(data)
			}

			override fun failure(code: Int, errorMessage: String?) {
				Toast.makeText(this@EventsActivity, errorMessage, Toast.LENGTH_LONG).show()
			}

			override fun notReached() {
				Toast.makeText(
					this@EventsActivity, getString(R.string.zp_server_error), Toast.LENGTH_LONG
				)
					.show()
			}
		}
		// Book-trip mode loads rider events; every other origin loads driver events.
		if (intent.getIntExtra("ORIGIN", 0) == ORIGIN_BOOK_TRIP) {
			model.getRiderEvents(
				this,
				organisationId,
				startDate,
				endDate,
				listener
			)
		}
		else {
			model.getDriverEvents(
				this,
				organisationId,
				startDate,
				endDate,
				listener
			)
		}
	}

	/**
	 * RESULT_REFRESH reloads the current month and RESULT_FINISH closes this screen too; other
	 * result codes change nothing.
	 */
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		if (resultCode == Globals.RESULT_REFRESH) getEvents()
		else if (resultCode == Globals.RESULT_FINISH) finish()
	}

	/**
	 * The back key logs the same close event as the toolbar home button, chosen by origin.
	 */
	override fun onBackPressed() {
		super.onBackPressed()
		if (intent.getIntExtra("ORIGIN", 0) == ORIGIN_BOOK_TRIP)
			FirebaseAnalytics.getInstance(this)
				.logEvent("zp_book_trip_events_close", null)
		else FirebaseAnalytics.getInstance(this)
			.logEvent("zp_create_trip_events_close", null)
	}

	/**
	 * The home button finishes and logs the close, yet still returns the superclass result.
	 */
	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		if (item.itemId == android.R.id.home) {
			finish()
			if (intent.getIntExtra("ORIGIN", 0) == ORIGIN_BOOK_TRIP)
				FirebaseAnalytics.getInstance(this)
					.logEvent("zp_book_trip_events_close", null)
			else FirebaseAnalytics.getInstance(this)
				.logEvent("zp_create_trip_events_close", null)
		}
		return super.onOptionsItemSelected(item)
	}
}
