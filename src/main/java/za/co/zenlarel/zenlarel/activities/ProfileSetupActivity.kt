/*
 * Tries to complete a user's profile without showing a form, and hands over to ProfileActivity
 * when it cannot. onCreate reads the User extra and starts autoSetupProfile only when first name,
 * last name and home address are non-empty and an image URL or BITMAP extra exists.
 * autoSetupProfile starts two asynchronous steps: getting the image bytes and turning the home
 * address into a Places place ID. Each step sets its own flag and calls updateMe, which sends the
 * profile only once both flags are true, so the steps may finish in either order. A step that
 * yields nothing forwards to the profile page.
 */
package za.co.zenlarel.zenlarel.activities

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.common.api.ApiException
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import za.co.zenlarel.zenlarel.R
import za.co.zenlarel.zenlarel.models.User
import za.co.zenlarel.zenlarel.sdk.ZenlarelSingleton
import za.co.zenlarel.zenlarel.services.NetworkResponseListener
import za.co.zenlarel.zenlarel.utils.ByteArrayHelper
import za.co.zenlarel.zenlarel.utils.SharedPreferencesManager
import za.co.zenlarel.zenlarel.viewmodels.UserViewModel

class ProfileSetupActivity : AppCompatActivity() {
    private lateinit var user: User
    private lateinit var model: UserViewModel
    private var byteArray: ByteArray? = null
    private var isPlaceIdSet: Boolean = false
    private var isImageDownloaded: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.zp_activity_profile_setup)
        model = ViewModelProvider(this).get(UserViewModel::class.java)
        // The USER extra is required, because the cast throws when it is absent.
        user = intent.getSerializableExtra("USER") as User



        // `?.equals("") == false` holds only for a non-null, non-empty string, since a null name
        // gives null and null is not false.
        if (user.firstName?.equals("") == false
            && user.lastName?.equals("") == false
            && user.homeAddress?.equals("") == false
            && (user.image != null || intent.getSerializableExtra("BITMAP") != null)) {
            autoSetupProfile()
        } else {
            showProfilePage()
        }
    }

    private fun autoSetupProfile() {
        val mapByteArrays = intent.getByteArrayExtra("BITMAP")

        // Without BITMAP bytes, the image is downloaded from user.image and setByteArray receives
        // the result.
        if(mapByteArrays == null)
            ByteArrayHelper.UrlToByteArray(user.image,::setByteArray).execute()
        else setByteArray(intent.getByteArrayExtra("BITMAP"))


        Places.createClient(this)
            .also {
                val sessionToken = AutocompleteSessionToken.newInstance()
                // The query is the typed home address, restricted to address-type predictions.
                val findAutocomplete = FindAutocompletePredictionsRequest.builder()
                    .setTypeFilter(TypeFilter.ADDRESS)
                    .setSessionToken(sessionToken)
                    .let { request -> request.setQuery(user.homeAddress) }

                it
                    .findAutocompletePredictions(findAutocomplete.build())
                    .addOnSuccessListener { response ->
                        val prediction = response.autocompletePredictions.firstOrNull()
                        // The first prediction replaces the typed address with its full text; with
                        // none, the profile page opens.
                        user.homeAddress = prediction?.getFullText(null)?.toString() ?: user.homeAddress
                        // With no predictions the place ID is null, which sends the user to the
                        // profile page.
                        setGooglePlaceId(prediction?.placeId)
                    }.addOnFailureListener { exception ->
                        if (exception is ApiException) {
                            // Only an ApiException forwards to the profile page; other failure
                            // types are not handled here.
                            showProfilePage()
                        }
                    }

            }
    }

    private fun showProfilePage() {
        // Both asynchronous steps can call this method. After the first call runs finish(),
        // isFinishing makes any second call return, so ProfileActivity starts only once.
        if (isFinishing) return
        val intent = Intent(this, ProfileActivity::class.java)
        // All original extras, including USER, BITMAP and NEXT_INTENT, are passed on so that
        // ProfileActivity gets the same input.
        intent.putExtras(this.intent.extras!!)
        startActivity(intent)
        finish()
    }

    internal fun setByteArray(bytes: ByteArray?) {
        // A null or zero-length array counts as a failed image and forwards to the profile page.
        if (bytes != null && bytes.isNotEmpty()) {
            this.byteArray = bytes
            isImageDownloaded = true
            updateMe()
        } else
            showProfilePage()
    }

    private fun setGooglePlaceId(googlePlaceId: String?) {

        if (googlePlaceId == null)
            showProfilePage()
        else {
            user.homeGooglePlaceId = googlePlaceId
            isPlaceIdSet = true
            updateMe()
        }
    }

    private fun updateMe() {
        // If the image arrives first, isImageDownloaded is true and isPlaceIdSet is false, so
        // nothing is sent. When the place ID arrives, both flags are true and the update goes out.
        if (isImageDownloaded && isPlaceIdSet) {

            model.updateProfile(
                this@ProfileSetupActivity,
                user,
                byteArray,
                object : NetworkResponseListener<User> {
                    // Loading state is ignored, so no progress indicator is shown.
                    override fun isLoading(isLoading: Boolean) {
                    }

                    override fun success(code: Int, data: User) {


                        SharedPreferencesManager(this@ProfileSetupActivity)
                            .save(SharedPreferencesManager.USER_INFO_COMPLETED, true)


                        // `intent` here is this activity's launch intent. NEXT_INTENT is started
                        // before the setup listener is told.
                        if (intent != null && intent.hasExtra("NEXT_INTENT")) {
                            startActivity(intent.extras!!.get("NEXT_INTENT") as Intent)
                        }

                        // When onSetupListener is null, the elvis branch finishes the activity at
                        // once. Otherwise the listener's callback decides whether the activity
                        // finishes after a delay or after an error dialog.
                        ZenlarelSingleton.onSetupListener?.onSetup(
                            user.phoneNumber,
                            user.id!!
                        ) { isSuccessful ->
                            if (isSuccessful) {
                                // After a successful setup, the activity finishes 1000 ms later.
                                Handler().postDelayed({
                                    finish()
                                },1000)
                                } else {
                                AlertDialog.Builder(this@ProfileSetupActivity, R.style.ZPAlertDialog)
                                    .setTitle(getString(R.string.zp_unsuccessful_setup))
                                    .setMessage(getString(R.string.zp_unsuccessful_setup_message))
                                    .setPositiveButton(getString(R.string.zp_ok)) { _, _ ->
                                        this@ProfileSetupActivity.finish()
                                    }
                                    .show()
                            }
                        } ?: kotlin.run {
                            finish()
                        }
                    }

                    override fun failure(code: Int, errorMessage: String?) {
                        // The dialog's OK button only closes the dialog, so the activity stays
                        // open after a failed update.
                        AlertDialog.Builder(this@ProfileSetupActivity, R.style.ZPAlertDialog)
                            .setMessage(errorMessage)
                            .setPositiveButton(getString(R.string.zp_ok), null)
                            .show()
                    }

                    override fun notReached() {
                        Toast.makeText(this@ProfileSetupActivity, "Server Error", Toast.LENGTH_LONG)
                            .show()
                    }
                })
        }
    }
}
