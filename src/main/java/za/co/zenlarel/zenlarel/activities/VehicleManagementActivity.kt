/*
 * Lets the user pick one of their organisations, page through that organisation's vehicles, edit a
 * vehicle's details and photo, and save, add or delete vehicles through VehicleViewModel. The flow
 * starts in onCreate. The user's organisations fill the spinner, and choosing one calls
 * getVehicles, which builds the pager adapter and loads page 0 into the form through
 * onVehicleSelected. Edits and picked photos go through checkAndEnableSave, which unlocks Update
 * and Discard. Update builds a copy of the shown vehicle and either updates it or creates a new
 * one, depending on whether the shown page is the trailing blank entry. The vehicles list, the
 * pager's current item and the adapter are shared state: list index and page index must match, and
 * the adapter must exist before any page is selected.
 */
package za.co.zenlarel.zenlarel.activities

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider

import com.github.dhaval2404.imagepicker.ImagePicker

import java.util.UUID

import za.co.zenlarel.zenlarel.R
import za.co.zenlarel.zenlarel.adapters.pagerAdapters.VehicleAdapter
import za.co.zenlarel.zenlarel.databinding.ZpActivityVehicleBinding
import za.co.zenlarel.zenlarel.models.Organisation
import za.co.zenlarel.zenlarel.models.User
import za.co.zenlarel.zenlarel.models.Vehicle
import za.co.zenlarel.zenlarel.responseObjects.DeleteVehicleResponse
import za.co.zenlarel.zenlarel.services.NetworkResponseListener
import za.co.zenlarel.zenlarel.utils.ByteArrayHelper
import za.co.zenlarel.zenlarel.utils.CarouselViewPagerHelper
import za.co.zenlarel.zenlarel.utils.Globals
import za.co.zenlarel.zenlarel.viewmodels.VehicleViewModel

class VehicleManagementActivity : BaseActivity() {

    /**
     * Assigned only in getVehicles' success, so onVehicleSelected, Discard and onActivityResult
     * all need a completed vehicle load first.
     */
    private lateinit var adapter: VehicleAdapter
    private lateinit var binding: ZpActivityVehicleBinding
    /**
     * Set true by onActivityResult and cleared by onVehicleSelected; decides whether Update
     * converts the adapter's bitmap into bytes and whether a new vehicle can be saved at all.
     */
    private var imageChanged: Boolean = false
    private lateinit var model: VehicleViewModel
    /**
     * The spinner's current choice; its driverId is sent with both the vehicle list request and
     * vehicle creation.
     */
    private var organisation: Organisation? = null
    /**
     * Holds the same entries in the same order as the spinner strings, so a spinner position
     * indexes straight into it.
     */
    private lateinit var organisations: ArrayList<Organisation>
    /**
     * One shared instance, so onVehicleSelected can detach it from all six fields and attach it
     * again.
     */
    private lateinit var textWatcher: TextWatcher
    /**
     * Index matches the pager page; once loaded, the last entry is the blank vehicle that stands
     * for "add new".
     */
    private var vehicles: List<Vehicle> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ZpActivityVehicleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.containerLoader.containerLoader.findFocus()
        setSupportActionBar(binding.toolbar)
        val actionBar = supportActionBar
        actionBar?.title = ""
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.setDisplayShowHomeEnabled(true)
        // Both buttons stay locked until checkAndEnableSave finds a complete form that differs
        // from the stored vehicle.
        binding.buttonUpdate.isEnabled = false
        binding.buttonDiscard.isEnabled = false

        textWatcher = object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(
                s: Editable?
            ) {
                // Compares the form against the vehicle on the currently shown page, once the
                // vehicles have loaded.
                vehicles.getOrNull(binding.viewPagerVehicles.currentItem)?.let { checkAndEnableSave(it) }
            }
        }

        // Every field shares the watcher, so any keystroke re-runs the comparison for the shown
        // page.
        binding.editMake.addTextChangedListener(textWatcher)
        binding.editModel.addTextChangedListener(textWatcher)
        binding.editYear.addTextChangedListener(textWatcher)
        binding.editNumberPlate.addTextChangedListener(textWatcher)
        binding.editColor.addTextChangedListener(textWatcher)
        binding.editNumberOfSeats.addTextChangedListener(textWatcher)

        // Reloading the current page restores the stored values, clears imageChanged and locks
        // both buttons again.
        binding.buttonDiscard.setOnClickListener {
            adapter.resetSelectedImage()
            onVehicleSelected(binding.viewPagerVehicles.currentItem)
        }

        binding.buttonUpdate.setOnClickListener {
            // The loader is shown before the image conversion so it covers both the conversion and
            // the network call.
            onLoadingStart()

            if (imageChanged) {
                val img = adapter.getSelectedBitmap()
                // The conversion hands its bytes to continueToUpdateVehicle as a callback, so the
                // request starts only once the bytes exist.
                val byteArrayAsync =
                    ByteArrayHelper.BitmapToByteArray(
                        img,
                        ::continueToUpdateVehicle)
                byteArrayAsync.execute()

            } else {
                // With no new photo, null is passed instead of image bytes.
                continueToUpdateVehicle(null)
            }
        }

        model = ViewModelProvider(this).get(VehicleViewModel::class.java)
        // Each page change in the carousel reloads the form for that page.
        CarouselViewPagerHelper.setUpCarouselViewPager(
            this,
            binding.viewPagerVehicles,
            3
        ) { pos -> onVehicleSelected(pos) }
        // This listener only starts the loader; the user data itself is read from model.user in
        // the observer below.
        model.getUser(this, object : NetworkResponseListener<User> {
            override fun isLoading(isLoading: Boolean) {
                if (isLoading) {
                    onLoadingStart()
                }
            }

            override fun failure(status: Int, errorMessage: String?) {}
            override fun success(responseCode: Int, data: User) {}
            override fun notReached() {}
        })

        binding.spinnerOrganisations.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parentView: AdapterView<*>,
                selectedItemView: View?,
                position: Int,
                id: Long
            ) {
                // Picking another organisation replaces the whole vehicle list and adapter.
                organisation = organisations[position]
                getVehicles()
            }

            override fun onNothingSelected(parentView: AdapterView<*>) {
            }
        }

        // Each emitted user rebuilds the organisations and spinner from scratch.
        model.user.observe(this) {
            organisations = ArrayList()
            val spinnerArray: MutableList<String> = ArrayList()
            for (organisation in it?.organisations!!) {
                // Organisations lacking a name or driverId are left out of both lists together,
                // which keeps spinner positions and organisations aligned.
                if (organisation.name != null && organisation.driverId != null) {
                    spinnerArray.add(organisation.name!!)
                    organisations.add(organisation)
                }
            }

            // Finds the organisation whose id text equals the ORGANISATION_ID extra; with no extra
            // or no match it stays 0, and if several match the last wins. Example: extra equals
            // the third entry's id, so defaultPosition becomes 2.
            var defaultPosition = 0
            var i = 0
            for (organisation in organisations) {
                if (intent.getStringExtra("ORGANISATION_ID") != null &&
                    intent.getStringExtra("ORGANISATION_ID") == organisation?.id.toString()
                ) {
                    defaultPosition = i
                }
                i++
            }
            val spinnerArrayAdapter = ArrayAdapter(this, R.layout.zp_simple_spinner_layout, spinnerArray)
            spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            binding.spinnerOrganisations.adapter = spinnerArrayAdapter
            // The spinner reports this selection to the listener above, which sets organisation
            // and loads its vehicles.
            binding.spinnerOrganisations.setSelection(defaultPosition)
        }
    }

    /**
     * Called after an organisation is chosen, after a create and after a delete; each success
     * rebuilds the adapter and returns the form to page 0.
     */
    private fun getVehicles() {
        model.getVehicle(
            this,
            organisation?.driverId,
            object : NetworkResponseListener<List<Vehicle>> {
                override fun success(responseCode: Int, data: List<Vehicle>) {
                    vehicles = data
                    // An empty entry at the end is used to add a new vehicle
                    val vehiclesArrayList = vehicles as ArrayList<Vehicle>
                    // Example: three vehicles arrive, so the blank one lands at index 3, size
                    // becomes 4, and page 3 is the create page. Its null id is what
                    // checkAndEnableSave uses to tell a new vehicle apart.
                    vehiclesArrayList.add(vehicles.size, Vehicle(null, null, false, null, null, null, null, null, 0, null))
                    vehicles = vehiclesArrayList

                    adapter = VehicleAdapter(
                        this@VehicleManagementActivity,
                        vehicles,
                        true,
                        {
                            // Opens a cropping image picker capped at 1080 by 1080; its result
                            // comes back through onActivityResult.
                            ImagePicker.with(this@VehicleManagementActivity)
                                .crop()
                                .maxResultSize(1080, 1080)
                                .start()
                        },
                        { vehicle ->
                            binding.viewPagerVehicles.setCurrentItem(vehicle.tag as Int, true)
                        }
                    )
                    // Keeps every page alive, one per vehicle plus the blank one.
                    binding.viewPagerVehicles.offscreenPageLimit = vehicles.size
                    binding.viewPagerVehicles.adapter = adapter
                    // Fills the form from the first vehicle and syncs the adapter's current
                    // position.
                    this@VehicleManagementActivity.onVehicleSelected(0)
                }

                override fun isLoading(isLoading: Boolean) {
                    onLoading(isLoading)
                }

                override fun failure(status: Int, errorMessage: String?) {
                    Toast.makeText(this@VehicleManagementActivity, errorMessage, Toast.LENGTH_LONG)
                        .show()
                }

                override fun notReached() {
                    Toast.makeText(
                        this@VehicleManagementActivity,
                        getString(R.string.zp_server_error),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        )
    }

    /**
     * Receives image bytes or null, copies the shown vehicle with the form values, then creates or
     * updates depending on the page.
     */
    private fun continueToUpdateVehicle(
        byteArray: ByteArray?
    ) {
        // A copy takes the form's values, so the stored vehicle keeps its own until the server
        // answers with the saved one; Discard then still restores them.
        val vehicle = vehicles[binding.viewPagerVehicles.currentItem].let {
            Vehicle(it.id, it.driverId, it.archived, it.numberPlate, it.make, it.model, it.year, it.color, it.numPassengerSeats, it.image)
        }
        vehicle.make = binding.editMake.text.toString()
        vehicle.year = binding.editYear.text.toString()
        vehicle.model = binding.editModel.text.toString()
        vehicle.color = binding.editColor.text.toString()
        vehicle.numberPlate = binding.editNumberPlate.text.toString()
        // The seat count is parsed from the field text; checkAndEnableSave only lets Update run
        // when this field is non-empty.
        vehicle.numPassengerSeats = binding.editNumberOfSeats.text.toString().toInt()

        // The last page is always the blank entry added in getVehicles.
        if (binding.viewPagerVehicles.currentItem ==vehicles.size - 1) {
            //Save vehicle
            continueToCreateVehicle(byteArray, vehicle)
        } else {
            //Update vehicle
            model.updateVehicle(
                this,
                vehicle,
                byteArray,
                object : NetworkResponseListener<Vehicle> {
                    override fun isLoading(isLoading: Boolean) {
                        onLoading(isLoading)
                    }

                    override fun success(responseCode: Int, data: Vehicle) {
                        val vehicles = vehicles as ArrayList<Vehicle>
                        // The server's copy replaces the stored one at the same index, so the form
                        // and later comparisons use what was saved.
                        vehicles[binding.viewPagerVehicles.currentItem] = data
                        this@VehicleManagementActivity.vehicles = vehicles
                        // Reloading the page locks the buttons again, since the form now matches
                        // the stored vehicle.
                        this@VehicleManagementActivity.onVehicleSelected(binding.viewPagerVehicles.currentItem)
                        // Signals the calling screen to refresh its own data.
                        setResult(Globals.RESULT_REFRESH)
                    }

                    // Server errors are shown in a dialog that needs an explicit OK.
                    override fun failure(status: Int, errorMessage: String?) {
                        val dialogBuilder = AlertDialog.Builder(
                            this@VehicleManagementActivity,
                            R.style.ZPAlertDialog
                        )
                            .setMessage(errorMessage)
                            .setPositiveButton(getString(R.string.zp_ok), null)
                        dialogBuilder.show()
                    }

                    override fun notReached() {
                        Toast.makeText(
                            this@VehicleManagementActivity,
                            getString(R.string.zp_server_error),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            )
        }
    }

    /**
     * The new vehicle is tied to the chosen organisation's driverId.
     */
    private fun continueToCreateVehicle(
        byteArray: ByteArray?,
        vehicle: Vehicle
    ) {
        model.createVehicle(
            this,
            vehicle,
            byteArray,
            organisation?.driverId,
            object : NetworkResponseListener<Vehicle> {
                override fun isLoading(isLoading: Boolean) {
                    onLoading(isLoading)
                }

                override fun success(responseCode: Int, data: Vehicle) {
                    // The whole list is fetched again so the new vehicle appears with its server
                    // id and a fresh blank entry follows it.
                    getVehicles()
                    setResult(Globals.RESULT_REFRESH)
                }

                override fun failure(status: Int, errorMessage: String?) {
                    val dialogBuilder = AlertDialog.Builder(
                        this@VehicleManagementActivity,
                        R.style.ZPAlertDialog
                    )
                        .setMessage(errorMessage)
                        .setPositiveButton(getString(R.string.zp_ok), null)
                    dialogBuilder.show()
                }

                override fun notReached() {
                    Toast.makeText(
                        this@VehicleManagementActivity,
                        getString(R.string.zp_server_error),
                        Toast.LENGTH_LONG
                    ).show()
                }
            })
    }

    private fun onVehicleSelected(position: Int) {
        // The watcher is detached while the fields are filled in code, so setText does not run
        // checkAndEnableSave against half-filled fields.
        binding.editMake.removeTextChangedListener(textWatcher)
        binding.editModel.removeTextChangedListener(textWatcher)
        binding.editYear.removeTextChangedListener(textWatcher)
        binding.editColor.removeTextChangedListener(textWatcher)
        binding.editNumberPlate.removeTextChangedListener(textWatcher)
        binding.editNumberOfSeats.removeTextChangedListener(textWatcher)
        adapter.setCurrentPosition(position)
        // A picked photo belongs to the vehicle it was picked for, so another selection drops it.
        imageChanged = false

        val vehicle = vehicles[position]
        binding.editMake.setText(vehicle.make)
        binding.editModel.setText(vehicle.model)
        binding.editYear.setText(vehicle.year)
        binding.editColor.setText(vehicle.color)
        binding.editNumberPlate.setText(vehicle.numberPlate)
        // For the blank entry this shows 0, its default seat count.
        binding.editNumberOfSeats.setText(vehicle.numPassengerSeats.toString())

        binding.editMake.addTextChangedListener(textWatcher)
        binding.editModel.addTextChangedListener(textWatcher)
        binding.editYear.addTextChangedListener(textWatcher)
        binding.editColor.addTextChangedListener(textWatcher)
        binding.editNumberPlate.addTextChangedListener(textWatcher)
        binding.editNumberOfSeats.addTextChangedListener(textWatcher)

        // A freshly loaded page matches its vehicle, so saving is locked and swiping is allowed
        // again.
        binding.buttonUpdate.isEnabled = false
        binding.buttonDiscard.isEnabled = false
        binding.viewPagerVehicles.isEnabled = true

        binding.scrollView.scrollTo(0, 0)
        // Triggers onPrepareOptionsMenu, which hides delete on the blank page.
        invalidateOptionsMenu()
    }

    /**
     * Save and Discard unlock only when make, model, year, colour, number plate and seats are all
     * non-empty. While they are unlocked, the pager is disabled so the user cannot swipe away from
     * unsaved edits.
     */
    private fun checkAndEnableSave(vehicle: Vehicle) {
        if (binding.editMake.text.toString().isNotEmpty() &&
            binding.editModel.text.toString().isNotEmpty() &&
            binding.editYear.text.toString().isNotEmpty() &&
            binding.editColor.text.toString().isNotEmpty() &&
            binding.editNumberPlate.text.toString().isNotEmpty() &&
            binding.editNumberOfSeats.text.toString().isNotEmpty()
        ) {
            // For a new vehicle, text alone does not unlock saving; a picked photo is also
            // required.
            if (vehicle.id == null) {
                if (imageChanged) {
                    binding.buttonUpdate.isEnabled = true
                    binding.buttonDiscard.isEnabled = true
                    binding.viewPagerVehicles.isEnabled = false
                }

            } else if (vehicle.make != binding.editMake.text.toString() ||
                vehicle.model != binding.editModel.text.toString() ||
                vehicle.year != binding.editYear.text.toString() ||
                vehicle.color != binding.editColor.text.toString() ||
                vehicle.numberPlate != binding.editNumberPlate.text.toString() ||
                vehicle.numPassengerSeats.toString() != binding.editNumberOfSeats.text.toString() ||
                imageChanged
            ) {
                // If every field is filled but matches the stored values again, no branch runs, so
                // the buttons keep their previous state.
                binding.buttonUpdate.isEnabled = true
                binding.buttonDiscard.isEnabled = true
                binding.viewPagerVehicles.isEnabled = false
            }
        } else {
            // Any empty field locks saving and frees the pager.
            binding.buttonUpdate.isEnabled = false
            binding.buttonDiscard.isEnabled = false
            binding.viewPagerVehicles.isEnabled = true
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any RESULT_OK result is treated as a picked image.
        if (resultCode == RESULT_OK) {
            val fileUri = data!!.data
            val bitmap = MediaStore.Images.Media.getBitmap(contentResolver, fileUri)
            // The picked image is scaled to at most 500 before the adapter shows it and before any
            // upload.
            val maxSize = 500
            val resizedBitmap =
                ByteArrayHelper.getResizedBitmap(bitmap, maxSize)

            adapter.loadSelectedImage(resizedBitmap)
            imageChanged = true
            // Re-checks against the shown vehicle, since the photo alone can unlock saving.
            checkAndEnableSave(vehicles[binding.viewPagerVehicles.currentItem])
        }
    }

    public override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.vehicles, menu)
        return true
    }

    public override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Delete asks for confirmation, naming the vehicle's make and model, before calling
        // removeVehicle.
        when (item.itemId) {
            R.id.action_delete -> {
                val vehicle = vehicles[binding.viewPagerVehicles.currentItem]
                val dialogBuilder =
                    androidx.appcompat.app.AlertDialog.Builder(this, R.style.ZPAlertDialog)
                        .setTitle(getString(R.string.zp_remove_vehicle))
                        .setMessage(
                            String.format(
                                getString(R.string.zp_vehicle_remove_warning),
                                vehicle.make,
                                vehicle.model
                            )
                        )
                        .setPositiveButton(
                            getString(R.string.zp_yes),
                            object : DialogInterface.OnClickListener {
                                override fun onClick(p0: DialogInterface?, p1: Int) {
                                    // The blank page hides the delete item, so the vehicle here
                                    // comes from the server and has an id.
                                    removeVehicle(vehicle.id!!)
                                }
                            })
                        .setNegativeButton(getString(R.string.zp_no), null)
                dialogBuilder.show()
                return true
            }

            android.R.id.home -> {
                // After finishing, control still falls through to the superclass call.
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        if (vehicles.isNotEmpty()) {
            // Takes the first menu item to be delete and hides it only on the last, blank page.
            // Example: with four entries, page 3 hides it and pages 0 to 2 show it.
            menu.getItem(0).isVisible = binding.viewPagerVehicles.currentItem != vehicles.size - 1
        }
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Deletes on the server and, on success, reloads the list, shows a toast and asks the caller
     * to refresh.
     */
    fun removeVehicle(id: UUID) {
        model.deleteVehicle(this, id, object : NetworkResponseListener<DeleteVehicleResponse> {
            override fun isLoading(isLoading: Boolean) {
                onLoading(isLoading)
            }

            override fun success(responseCode: Int, data: DeleteVehicleResponse) {
                getVehicles()
                Toast.makeText( this@VehicleManagementActivity, getString(R.string.zp_successfully_removed),Toast.LENGTH_LONG).show()
                setResult(Globals.RESULT_REFRESH)

            }

            override fun failure(status: Int, errorMessage: String?) {
                val dialogBuilder = AlertDialog.Builder(this@VehicleManagementActivity, R.style.ZPAlertDialog)
                    .setMessage(errorMessage)
                    .setPositiveButton(getString(R.string.zp_ok), null)
                dialogBuilder.show()
            }

            override fun notReached() {
                Toast.makeText(
                    this@VehicleManagementActivity,
                    getString(R.string.zp_server_error),
                    Toast.LENGTH_LONG
                ).show()
            }
        })
    }
}
