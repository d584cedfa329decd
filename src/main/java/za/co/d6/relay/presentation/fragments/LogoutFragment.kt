/*
 * Signs the user out as soon as its view is requested. It logs a sign_out event, asks the view
 * model to unlink this installation using the stored access token and installation id, and then
 * calls the activity's logout(false).
 */
package za.co.d6.relay.presentation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.koin.android.ext.android.getDefaultScope
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import za.co.d6.relay.data.local.SharedPreferencesManager
import za.co.d6.relay.presentation.activities.AppActivity
import za.co.d6.relay.viewModels.AppViewModel

class LogoutFragment : BaseFragment(null) {
    /**
     * Lazy, so the parent fragment is resolved on first use. requireParentFragment throws if there
     * is none.
     */
    private val viewModel: AppViewModel by lazy { requireParentFragment().getSharedViewModel<AppViewModel>() }
    private val spm = getDefaultScope().get<SharedPreferencesManager>()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        firebaseAnalytics.logEvent("sign_out",null)
        // Both values are read from preferences before the activity's logout runs.
        val accessToken = spm.getValueString(SharedPreferencesManager.ACCESS_TOKEN)
        val installationId = spm.getValueString(SharedPreferencesManager.INSTALLATION_ID)
        viewModel.unlinkInstallation(installationId, accessToken)
        (requireActivity() as AppActivity).logout(false)
        // The base fragment's view is still returned after logout has been requested.
        return super.onCreateView(inflater, container, savedInstanceState)
    }
}
