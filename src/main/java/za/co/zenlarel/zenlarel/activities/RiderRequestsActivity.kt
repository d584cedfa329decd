/*
 * Shows a user's organisations in a spinner and a pull-to-refresh list of rider requests for the
 * chosen organisation, where each request can be turned into a trip, edited or deleted. onCreate
 * asks the view model for the user. The model.user observer fills the spinner and collects rider
 * ids. Each spinner selection writes the organisation id into the view model and reloads the list
 * through listRequests. The list adapter is built empty once in setUpList and refilled through
 * setRequests after each successful load, and child screens send back result codes that either
 * reload the list or close this screen.
 */
package za.co.zenlarel.zenlarel.activities

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import java.util.ArrayList
import java.util.UUID
import za.co.zenlarel.zenlarel.R
import za.co.zenlarel.zenlarel.adapters.recyclerViewAdapters.RiderRequestsAdapter
import za.co.zenlarel.zenlarel.databinding.ZpActivityRiderRequestsBinding
import za.co.zenlarel.zenlarel.models.Organisation
import za.co.zenlarel.zenlarel.models.RiderRequest
import za.co.zenlarel.zenlarel.models.User
import za.co.zenlarel.zenlarel.services.NetworkResponseListener
import za.co.zenlarel.zenlarel.utils.Globals
import za.co.zenlarel.zenlarel.viewmodels.RiderRequestViewModel

class RiderRequestsActivity : BaseActivity() {

    private lateinit var binding: ZpActivityRiderRequestsBinding
    private lateinit var model: RiderRequestViewModel
    /**
     * Spinner index of the organisation whose id came in the ORGANISATION_ID extra; it stays 0
     * when nothing matches, so the first named organisation is preselected.
     */
    private var orgPosition: Int = 0
    private var organisationId: UUID? = null
    /**
     * Holds only named organisations, in the same order as the spinner's entries, so a spinner
     * position indexes straight into it. It is assigned only in the user observer.
     */
    private lateinit var organisations: List<Organisation>
    /**
     * Filled from every organisation that has a riderId, named or not. This list instance is
     * passed to the adapter in setUpList before the observer appends to it.
     */
    private var riderIds: ArrayList<UUID> = arrayListOf()

    /**
     * Request codes for startActivityForResult; onActivityResult ignores them and acts on
     * resultCode alone.
     */
    private val ACTIVITY_UPDATE_RIDER_REQUESTS: Int = 1012
    private val ACTIVITY_CREATE_RIDER_REQUESTS: Int = 1013

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.zp_activity_rider_requests)

        binding = ZpActivityRiderRequestsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        model = ViewModelProvider(this).get(RiderRequestViewModel::class.java)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        // The extra is optional, but a present value that is not a valid UUID string makes
        // UUID.fromString throw IllegalArgumentException.
        if(intent.getStringExtra("ORGANISATION_ID") != null)
            organisationId = UUID.fromString(intent.getStringExtra("ORGANISATION_ID"))

        // success acts only when the user has no organisations; the spinner is filled from the
        // model.user observer further down instead.
        model.getUser(this, object: NetworkResponseListener<User>{
            override fun isLoading(isLoading: Boolean) {this@RiderRequestsActivity.onLoading(isLoading)}

            override fun success(code: Int, data: User) {
                // The dialog cannot be cancelled, and OK closes the screen, because no requests
                // can be listed without an organisation.
                if(data.organisations.isEmpty()){
                    this@RiderRequestsActivity.onLoadingStop()
                    AlertDialog.Builder(this@RiderRequestsActivity, R.style.ZPAlertDialog)
                        .setTitle(getString(R.string.zp_no_organisations_found))
                        .setMessage(getString(R.string.zp_no_organisations_linked_message))
                        .setPositiveButton(getString(R.string.zp_ok)){ _, _ ->
                            finish()
                        }
                        .setCancelable(false)
                        .show()
                }
            }

            override fun failure(code: Int, errorMessage: String?)  {
                Toast.makeText(this@RiderRequestsActivity, errorMessage, Toast.LENGTH_LONG).show()
                finish()
            }

            override fun notReached() {
                Toast.makeText(this@RiderRequestsActivity, getString(R.string.zp_server_error), Toast.LENGTH_LONG).show()
                finish()
            }

        })

        // The loop walks every organisation but adds only named ones, which keeps spinnerArray
        // aligned with the filtered list. With A (named), B (no name) and C (named, matching the
        // extra), spinnerArray is [A, C], orgPosition is 1, and organisations[1] is C.
        model.user.observe(this) { user ->
            organisations = user.organisations.filter { it.name != null }
            val spinnerArray: MutableList<String> = arrayListOf()
            for(organisation in user.organisations){
                organisation.name?.let { name -> spinnerArray.add(name) }

                // The name was appended a line earlier, so size minus one is its index.
                if(organisation.id == organisationId && organisation.name != null)
                    orgPosition = spinnerArray.size - 1

                organisation.riderId?.let { riderId -> riderIds.add(riderId) }
            }

            val adapter = ArrayAdapter(
                this,
                R.layout.zp_simple_spinner_layout,
                spinnerArray
            )
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            this.binding.spinnerOrganisations.adapter = adapter
            // Setting the adapter and selection makes the spinner call onItemSelected, which
            // starts the first list load.
            this.binding.spinnerOrganisations.setSelection(orgPosition)

        }

        binding.spinnerOrganisations.onItemSelectedListener = object: AdapterView.OnItemSelectedListener{
            override fun onItemSelected(
                parentView: AdapterView<*>,
                selectedItemView: View?,
                position: Int,
                id: Long
            ) {
                // position is a spinner index, valid here only because organisations holds the
                // same named entries in the same order.
                val organisation = organisations[position]
                organisationId = organisation.id
                // The id goes to the view model before listRequests, whose call passes no
                // organisation of its own.
                model.organisationId.value = organisationId
                listRequests()
            }

            override fun onNothingSelected(parentView: AdapterView<*>) {}
        }

        // A swipe reloads the list for whichever organisation is currently selected.
        binding.refresh.setOnRefreshListener {
            listRequests()
        }

        setUpList()
    }

    /**
     * Both child screens are handled alike, since only resultCode is checked. Any other result
     * code does nothing here before reaching super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when(resultCode) {
            Globals.RESULT_REFRESH -> listRequests()
            Globals.RESULT_FINISH -> finish()
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The adapter starts with an empty request list and is refilled by listRequests. The callbacks
     * below launch child screens whose results come back through onActivityResult.
     */
    private fun setUpList(){
        val manager = LinearLayoutManager(this)
        this.binding.listRequests.layoutManager = manager
        this.binding.listRequests.adapter = RiderRequestsAdapter(
            this,
            arrayListOf(),
            riderIds,
            object : RiderRequestsAdapter.OnRiderRequestActionClickListener{
                override fun onCreateTrip(request: RiderRequest) {
                    val i = Intent(this@RiderRequestsActivity, CreateTripActivity::class.java)
                    // organisationId may still be null here, in which case the extra is put as a
                    // null string.
                    i.putExtra("ORGANISATION_ID", organisationId?.toString())
                    i.putExtra("RIDER_REQUEST", request)
                    startActivityForResult(i, ACTIVITY_CREATE_RIDER_REQUESTS)
                }

                override fun onEditRequest(request: RiderRequest) {
                    val i = Intent(this@RiderRequestsActivity, UpdateRiderRequestActivity::class.java)
                    i.putExtra("ORGANISATION_ID", organisationId?.toString())
                    i.putExtra("RIDER_REQUEST", request)
                    startActivityForResult(i, ACTIVITY_UPDATE_RIDER_REQUESTS)
                }

                override fun onDeleteRequest(request: RiderRequest){
                    val deleteRequest = getString(R.string.zp_delete_request)
                    AlertDialog.Builder(this@RiderRequestsActivity, R.style.ZPAlertDialog)
                        .setTitle(getString(R.string.zp_delete_trip_request))
                        .setMessage(getString(R.string.zp_delete_request_message))
                        .setPositiveButton(deleteRequest){ _, _ ->
                            model.deleteRiderRequest(
                                this@RiderRequestsActivity,
                                request.id!!,
                                object: NetworkResponseListener<Boolean>{
                                    override fun isLoading(isLoading: Boolean) {this@RiderRequestsActivity.onLoading(isLoading)}

                                    override fun success(code: Int, data: Boolean) {
                                        // After a delete, the list is fetched again from the
                                        // server rather than the item being removed locally.
                                        listRequests()
                                    }

                                    override fun failure(code: Int, errorMessage: String?)  {
                                        // On failure, the dialog shows the message and the list is
                                        // left unchanged.
                                        AlertDialog.Builder(this@RiderRequestsActivity, R.style.ZPAlertDialog)
                                            .setMessage(errorMessage)
                                            .setPositiveButton(getString(R.string.zp_ok), null)
                                            .show()
                                    }

                                    override fun notReached() {
                                        AlertDialog.Builder(this@RiderRequestsActivity, R.style.ZPAlertDialog)
                                            .setMessage(getString(R.string.zp_server_error))
                                            .setPositiveButton(getString(R.string.zp_ok), null)
                                            .show()
                                    }

                                })
                        }
                        .setNegativeButton(getString(R.string.zp_cancel), null)
                        .setCancelable(false)
                        .show()
                }
            }
        )
    }

    /**
     * Reloads requests through the view model and swaps the adapter contents; loading state drives
     * the swipe-refresh indicator instead of the screen-wide loader.
     */
    internal fun listRequests(){
        model.listRiderRequests(this, object: NetworkResponseListener<List<RiderRequest>> {
            override fun isLoading(isLoading: Boolean) {binding.refresh.isRefreshing = isLoading}

            override fun success(code: Int, data: List<RiderRequest>) {
                (binding.listRequests.adapter as RiderRequestsAdapter).setRequests(data)
                // An empty result hides the list and shows the empty-state view; a non-empty one
                // reverses this.
                if(data.isEmpty()){
                    binding.listRequests.visibility = View.GONE
                    binding.viewEmptyList.root.visibility = View.VISIBLE
                }else{
                    binding.listRequests.visibility = View.VISIBLE
                    binding.viewEmptyList.root.visibility = View.GONE
                }
            }

            // Unlike a failed user fetch, a failed list load only shows a toast, keeping the
            // screen open with its previous items.
            override fun failure(code: Int, errorMessage: String?) {
                Toast.makeText(this@RiderRequestsActivity, errorMessage, Toast.LENGTH_LONG).show()
            }

            override fun notReached() {
                Toast.makeText(this@RiderRequestsActivity, getString(R.string.zp_server_error), Toast.LENGTH_LONG).show()
            }

        })
    }

}
