/*
 * Shows the settings screen: the user's organisations, an optional driver section, buttons that
 * open other screens, the terms page, logout and the app version. The view model's user LiveData
 * drives what is visible, and each emission rebuilds the organisation list and the visibility of
 * both containers. loadUser calls model.getUser and passes on only its loading flag. Sub-screens
 * are started for a result, and a Globals.RESULT_REFRESH result from any of them runs loadUser
 * again.
 */
package za.co.zenlarel.zenlarel.activities

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import za.co.zenlarel.zenlarel.R
import za.co.zenlarel.zenlarel.adapters.recyclerViewAdapters.OrganisationsAdapter
import za.co.zenlarel.zenlarel.databinding.ZpActivityZenlarelSettingsBinding
import za.co.zenlarel.zenlarel.models.Organisation
import za.co.zenlarel.zenlarel.models.User
import za.co.zenlarel.zenlarel.sdk.Zenlarel
import za.co.zenlarel.zenlarel.services.NetworkResponseListener
import za.co.zenlarel.zenlarel.utils.Globals
import za.co.zenlarel.zenlarel.viewmodels.SettingsViewModel

class SettingsActivity : BaseActivity() {

    private lateinit var binding: ZpActivityZenlarelSettingsBinding
    private lateinit var model: SettingsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ZpActivityZenlarelSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        // Starts hidden until the observer below decides whether the user is a driver.
        binding.containerDriver.visibility = View.GONE

        model = ViewModelProvider(this).get(SettingsViewModel::class.java)

        // Load user
        loadUser()

        // Runs on every user emission, including each reload from onActivityResult. One
        // organisation with a non-null driverId is enough to show the driver section, and the loop
        // stops at the first one. Example: driverIds null and 7 give showDriver true.
        model.user.observe(this, { user ->

            // Driver?
            var showDriver = false
            for (org in user.organisations) {
                if (org.driverId != null) {
                    showDriver = true
                    break
                }
            }

            // Populate communities
            val adapter = OrganisationsAdapter(this, user.organisations as ArrayList<Organisation>)
            // A new adapter is attached on every emission, so a reload replaces the whole list
            // rather than updating it in place.
            binding.listCommunities.isNestedScrollingEnabled = false
            binding.listCommunities.layoutManager = LinearLayoutManager(this)
            binding.listCommunities.setHasFixedSize(true)
            binding.listCommunities.adapter = adapter
            binding.listCommunities.setItemViewCacheSize(20)
            binding.listCommunities.isFocusable = false
            binding.listCommunities.isFocusableInTouchMode = false

            // With no organisations, the communities section is hidden instead of showing an empty
            // list.
            if (user.organisations.isEmpty()) {
                binding.containerCommunities.visibility = View.GONE
            } else {
                binding.containerCommunities.visibility = View.VISIBLE
            }

            if (showDriver) {
                binding.containerDriver.visibility = View.VISIBLE
            } else {
                binding.containerDriver.visibility = View.GONE
            }

        })

        // Profile
        binding.buttonProfile.setOnClickListener {
            val intent = Intent(this, ProfileActivity::class.java)
            // Every sub-screen uses request code 0, and onActivityResult ignores the code and
            // reads only the result code, so any of them can trigger a reload.
            startActivityForResult(intent, 0)
        }

        // Zipalongs
        binding.buttonZipalongs.setOnClickListener {
            val intent = Intent(this, ZenlarelManagementActivity::class.java)
            startActivityForResult(intent, 0)
        }

        // Vehicles
        binding.buttonVehicles.setOnClickListener {
            val intent = Intent(this, VehicleManagementActivity::class.java)
            startActivityForResult(intent, 0)
        }

        // Payment
        binding.buttonPayment.setOnClickListener {
            val intent = Intent(this, PaymentActivity::class.java)
            startActivityForResult(intent, 0)
        }

        // Terms and conditions
        binding.buttonTcs.setOnClickListener {
            val i = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.app-vendor.example/terms"))
            // startActivity throws when no installed app handles ACTION_VIEW for the link, and the
            // catch shows a toast instead of crashing.
            try {
                startActivity(i)
            } catch (e: Exception) {
                Toast.makeText(this, getString(R.string.zp_no_browser_found), Toast.LENGTH_LONG).show()
            }
        }

        // Logout
        binding.buttonLogout.setOnClickListener {
            Zenlarel.logout(this)
            finish()
        }

        // Version
        try {
            // If this lookup fails, the version text keeps whatever the layout sets.
            val pInfo = packageManager.getPackageInfo(packageName, 0)
            val version = pInfo.versionName
            binding.textVersion.text = "v$version"
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

    }

    /**
     * The success, failure and notReached callbacks are empty, so data reaches the screen only
     * through the model.user observer, and failures show no message here.
     */
    private fun loadUser() {
        model.getUser(this, object : NetworkResponseListener<User> {
            override fun success(code: Int, data: User) {}

            override fun failure(code: Int, errorMessage: String?) {}

            override fun notReached() {}

            override fun isLoading(isLoading: Boolean) {
                onLoading(isLoading)
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Reloads only on Globals.RESULT_REFRESH. Other results, such as the cancelled result from
     * plain back navigation, keep the data already shown.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Globals.RESULT_REFRESH) {
            loadUser()
        }
    }

}
