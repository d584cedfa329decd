/*
 * Lets the user edit a stored profile (first and last name, home address, passphrase, notes and
 * picture) and hands the edits on to ProfileSetupActivity. onCreate rebuilds the user from JSON
 * kept by SharedPreferencesManager, fills the fields, and attaches one TextWatcher to all five
 * edit fields so that the update button turns on only when the edits qualify. The address comes
 * from a Places autocomplete overlay limited to ZA, and the picture comes from ImagePicker. Both
 * results return through onActivityResult, which fills the address field or stores a resized
 * bitmap and sets imageChanged. Pressing update copies the fields into the user, optionally turns
 * the bitmap into bytes, and ends in continueToSetup.
 */
package za.co.zenlarel.zenlarel.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.github.dhaval2404.imagepicker.ImagePicker
import com.google.android.gms.common.api.Status
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.AutocompleteActivity
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.google.gson.Gson

import za.co.zenlarel.zenlarel.databinding.ZpActivityProfileBinding
import za.co.zenlarel.zenlarel.models.User
import za.co.zenlarel.zenlarel.utils.ByteArrayHelper
import za.co.zenlarel.zenlarel.utils.GlideLoaderHelper
import za.co.zenlarel.zenlarel.utils.Globals
import za.co.zenlarel.zenlarel.utils.SharedPreferencesManager

class ProfileActivity : BaseActivity() {

    private lateinit var binding: ZpActivityProfileBinding
    private lateinit var user: User
    private lateinit var spm: SharedPreferencesManager
    /**
     * Separates the Places result from picker results in onActivityResult, where any other request
     * code that comes back with RESULT_OK is handled as a picked image.
     */
    var AUTOCOMPLETE_REQUEST_CODE = 1203
    /**
     * Set only in onActivityResult after a pick, already resized to 500; it is read by the update
     * button only when imageChanged is true.
     */
    private var selectedProfilePicture: Bitmap? = null
    /**
     * Becomes true after the first pick and is never reset here, so every later watcher pass
     * counts the picture as changed.
     */
    private var imageChanged:Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ZpActivityProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        // Setup UI
        spm = SharedPreferencesManager(this)
        val gson = Gson()

        // Every later step works on this object, so JSON for a user must already be stored under
        // USER.
        user =
            gson.fromJson<User>(spm.getValueString(SharedPreferencesManager.USER), User::class.java)

        binding.editFirstName.setText(user.firstName)
        binding.editLastName.setText(user.lastName)
        binding.editHomeAddress.setText(user.homeAddress)
        // Passphrase and notes may be null; the field is then left empty, which the watcher
        // compares against "".
        if (user.passphrase != null) {
            binding.editPassphrase.setText(user.passphrase)
        }
        if (user.notes != null) {
            binding.editNotes.setText(user.notes)
        }


        // Only ADDRESS is requested, so the returned Place supplies just the address text that
        // onActivityResult writes into the field.
        val placeFields: List<Place.Field> = listOf(Place.Field.ADDRESS)
        val intent: Intent = Autocomplete.IntentBuilder(
            AutocompleteActivityMode.OVERLAY, placeFields
        )
            .setCountry("ZA")
            .build(this)

        // Places may not be initialized yet; initialize it on failure and retry
        fun startMapsIntent(){
            // On any exception Places is initialized with the key stored under GOOGLE_MAPS_API_KEY
            // and the start is tried once more; a second failure is not caught.
            try {
                startActivityForResult(intent, AUTOCOMPLETE_REQUEST_CODE)
            } catch (e: Exception) {
                Places.initialize(this, spm.getValueString(SharedPreferencesManager.GOOGLE_MAPS_API_KEY))
                startActivityForResult(intent, AUTOCOMPLETE_REQUEST_CODE)
            }
        }

        binding.editHomeAddress.setOnClickListener {
            startMapsIntent()
        }
        // The button starts disabled, and only the watcher turns it on.
        binding.buttonUpdate.isEnabled = false
        // With no home address the trips container is hidden and the error text follows the
        // button, which was disabled just above; with an address the container shows and the error
        // hides.
        if (user.homeAddress == null || user.homeAddress == "") {
            if (binding.buttonUpdate.isEnabled){
                binding.textError.visibility = View.GONE
            }else{
                binding.textError.visibility = View.VISIBLE
            }
            binding.containerBookingTrips.visibility = View.GONE
        } else {
            binding.containerBookingTrips.visibility = View.VISIBLE
            binding.textError.visibility = View.GONE
        }
        if (user.image != null){
            Glide.with(this)
                .load(user.image)
                .apply(GlideLoaderHelper.getRequestOptions(this))
                .into(binding.imageProfile)
        }

        // One watcher serves all five fields and recomputes from every field on each change,
        // whichever field fired.
        val watcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                // An existing profile needs only one qualifying change. For example, notes going
                // from null to "x" compare "" with "x" and enable the button, while a name or
                // address edited to blank does not count.
                if (user.firstName != null && user.firstName != ""){

                    binding.buttonUpdate.isEnabled =
                        user.firstName != binding.editFirstName.text.toString() && binding.editFirstName.text.toString()
                            .isNotBlank()
                            || user.lastName != binding.editLastName.text.toString() && binding.editLastName.text.toString()
                            .isNotBlank()
                            || user.homeAddress != binding.editHomeAddress.text.toString() && binding.editHomeAddress.text.toString()
                            .isNotBlank()
                            || (user.passphrase ?: "") != binding.editPassphrase.text.toString()
                            || (user.notes ?: "") != binding.editNotes.text.toString()
                            || imageChanged
                }else{
                    // A profile without a first name needs a new, non-blank first name, last name
                    // and address plus a picked image; the error text then mirrors the button.
                    binding.buttonUpdate.isEnabled =
                        user.firstName != binding.editFirstName.text.toString() && binding.editFirstName.text.toString()
                            .isNotBlank()
                            && user.lastName != binding.editLastName.text.toString() && binding.editLastName.text.toString()
                            .isNotBlank()
                            && user.homeAddress != binding.editHomeAddress.text.toString() && binding.editHomeAddress.text.toString()
                            .isNotBlank()
                            && imageChanged
                    if (binding.buttonUpdate.isEnabled){
                        binding.textError.visibility = View.GONE
                    }else{
                        binding.textError.visibility = View.VISIBLE
                    }
                }
            }
        }

        binding.editFirstName.addTextChangedListener(watcher)
        binding.editLastName.addTextChangedListener(watcher)
        binding.editHomeAddress.addTextChangedListener(watcher)
        binding.editPassphrase.addTextChangedListener(watcher)
        binding.editNotes.addTextChangedListener(watcher)

        // The picker crops and caps the result at 1080 by 1080, and the result comes back through
        // onActivityResult under the picker's own request code.
        val pickImageListener = View.OnClickListener {
            ImagePicker.with(this)
                .crop()
                .maxResultSize(1080, 1080)
                .start()
        }
        binding.buttonPickImage.setOnClickListener(pickImageListener)
        binding.imageProfile.setOnClickListener(pickImageListener)

        binding.buttonUpdate.setOnClickListener{
            // The loading state started here is stopped at the start of continueToSetup.
            onLoadingStart()
            user.firstName = binding.editFirstName.text.toString()
            user.lastName = binding.editLastName.text.toString()
            user.homeAddress = binding.editHomeAddress.text.toString()
            // A blank passphrase or notes is saved as null, which the watcher later treats as "".
            user.passphrase = if (binding.editPassphrase.text.toString().isNotBlank()) { binding.editPassphrase.text.toString() } else{null}
            user.notes = if (binding.editNotes.text.toString().isNotBlank()) { binding.editNotes.text.toString() } else{null}
            // A picked picture goes through ByteArrayHelper, which hands the bytes to
            // continueToSetup; otherwise continueToSetup gets null, so the BITMAP extra is null.
            if (imageChanged){
                ByteArrayHelper.BitmapToByteArray(selectedProfilePicture, ::continueToSetup).execute()
            }else {
                continueToSetup(null)
            }
        }

    }
    internal fun continueToSetup (byteArray: ByteArray?){
        onLoadingStop()

        // Carries forward every extra this screen was started with, then adds the edited user
        // under USER and the image bytes under BITMAP.
        val nextIntent = Intent(this@ProfileActivity, ProfileSetupActivity::class.java)
        if (intent != null && intent.extras != null){
            val extras = intent.extras
            extras?.let { nextIntent.putExtras(it) }
        }
        nextIntent.putExtra("USER", user)
        nextIntent.putExtra("BITMAP", byteArray)

        startActivity(nextIntent)
        // The result is set before finish, so the caller receives Globals.RESULT_REFRESH once the
        // next screen starts.
        setResult(Globals.RESULT_REFRESH)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == AUTOCOMPLETE_REQUEST_CODE){
            if (resultCode == Activity.RESULT_OK) {
                // data is asserted non-null on both the success and error paths.
                val place: Place = Autocomplete.getPlaceFromIntent(data!!)
                binding.editHomeAddress.setText(place.address)
            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                val status: Status = Autocomplete.getStatusFromIntent(data!!)
                Toast.makeText(this, status.statusMessage, Toast.LENGTH_LONG).show()

            }
        } else if(resultCode == Activity.RESULT_OK){
            val uri = data!!.data

            // The preview is circle-cropped and skips both disk and memory cache, so Glide decodes
            // the picked uri afresh each time.
            val options = RequestOptions()
                .circleCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
            Glide.with(this).load(uri).apply(options).into(binding.imageProfile)
            imageChanged = true

            // The full bitmap is decoded and then resized with getResizedBitmap at 500. It is
            // copied as immutable ARGB_8888, and the value becomes null if the resize returns
            // null.
            val bitmap = MediaStore.Images.Media.getBitmap(contentResolver, uri)
            selectedProfilePicture = ByteArrayHelper.getResizedBitmap(bitmap, 500)?.copy(Bitmap.Config.ARGB_8888, false)
            // Picking a picture fires no text watcher, so the first name is set again to run it.
            binding.editFirstName.setText(binding.editFirstName.text.toString())
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
    /**
     * The Up arrow closes the screen without passing the edits on and sets no result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
