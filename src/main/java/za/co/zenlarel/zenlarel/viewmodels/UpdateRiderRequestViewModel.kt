/*
 * Holds the fields for editing a rider request across several steps. updateRiderRequest copies the
 * edited description into the held request and then sends that request.
 */
package za.co.zenlarel.zenlarel.viewmodels

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import za.co.zenlarel.zenlarel.models.RiderRequest
import za.co.zenlarel.zenlarel.repositories.RiderRequestRepository
import za.co.zenlarel.zenlarel.services.NetworkResponseListener

class UpdateRiderRequestViewModel : ViewModel() {
    var description : MutableLiveData<String> = MutableLiveData()
    var currentStep : MutableLiveData<Int> = MutableLiveData()
    var riderRequest : MutableLiveData<RiderRequest> = MutableLiveData()

    init {
        // The step counter starts at the first step, 0.
        currentStep.value = 0
    }

    fun updateRiderRequest(context: Context, networkResponseListener: NetworkResponseListener<Boolean>){
        // This changes the held object in place instead of assigning a new value, so observers of
        // riderRequest are not notified. If riderRequest is unset, this line does nothing.
        riderRequest.value?.description = description.value
        // riderRequest must be set before this call, or the !! throws a NullPointerException.
        RiderRequestRepository(context).updateRiderRequest(
            riderRequest.value!!,
            networkResponseListener)
    }
}
