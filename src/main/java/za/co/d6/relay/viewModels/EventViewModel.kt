/*
 * Holds the state for event screens: the filter choices, the selected date and event, and LiveData
 * results that views observe. setUpFilters builds the channel options from the stored user,
 * limited to currentFilter when one is set. The list and get methods read the current filters when
 * they run, then post their results or an error message from viewModelScope.
 */
package za.co.d6.relay.viewModels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import java.util.Calendar
import java.util.Date
import java.util.SortedMap
import java.util.UUID
import kotlinx.coroutines.launch
import za.co.d6.relay.data.local.SharedPreferencesManager
import za.co.d6.relay.domain.models.Community
import za.co.d6.relay.domain.models.Event
import za.co.d6.relay.domain.models.User
import za.co.d6.relay.domain.useCases.GetEventUseCase
import za.co.d6.relay.domain.useCases.GetEventsUseCase
import za.co.d6.relay.domain.useCases.GetEventsv2UseCase
import za.co.d6.relay.utils.EnvModeHelper
import za.co.d6.relay.utils.ExceptionHelper
import za.co.d6.relay.utils.filters.FilterOption

class EventViewModel(
    application: Application
    , private val spm: SharedPreferencesManager
    , private val getEventsUseCase: GetEventsUseCase
    , private val getEventsv2UseCase: GetEventsv2UseCase
    , private val getEventUseCase: GetEventUseCase
) : AndroidViewModel(application){

    var isDaySet = false
    var selectedEvent: Event? = null
    var calendar: Calendar = Calendar.getInstance()
    var selectedDate: Calendar = Calendar.getInstance()
    var currentFilter = MutableLiveData<Community>()
    var errorMessage = MutableLiveData<String?>()
    var events = MutableLiveData<List<Event>>()
    var eventsv2 = MutableLiveData<SortedMap<Date, List<Event>>>()
    var event = MutableLiveData<Event?>()
    var selectedChannelFilters = MutableLiveData<List<FilterOption>?>(null)
    var channelFilters = MutableLiveData(linkedMapOf<Community, List<FilterOption>>())
    var filtered = MutableLiveData<Boolean>()

    /**
     * Resets the view state. The four filter fields get new LiveData objects rather than new
     * values, so anything still observing the old objects gets no further updates from them.
     */
    fun clear(){
        calendar = Calendar.getInstance()
        isDaySet = false
        events.value = null
        event.value = null
        filtered = MutableLiveData()
        channelFilters = MutableLiveData(linkedMapOf<Community, List<FilterOption>>())
        selectedChannelFilters = MutableLiveData(null)
        currentFilter = MutableLiveData()
    }

    fun setUpFilters(){
        // Gson returns null for a missing stored user, and the method then stops without touching
        // the filters.
        val user = Gson().fromJson(spm.getValueString(SharedPreferencesManager.USER), User::class.java) ?: return

        channelFilters.value = linkedMapOf<Community, List<FilterOption>>()
        // The entries below are added to this same map after it has been set on channelFilters, so
        // the LiveData's value is filled in place.
        val filtersMap = channelFilters.value

        for(subscribedCommunity in user.communities){
            // With no community filter every subscribed community is included; otherwise only the
            // one with the matching id. For example, communities A with two channels and B with
            // none give one entry, A mapped to two options.
            if(currentFilter.value == null || currentFilter.value?.id == subscribedCommunity.id){
                val channels = subscribedCommunity.channels ?: emptyList()

                // Communities without channels get no entry, so every key in the map has a
                // non-empty list.
                if(channels.isNotEmpty() && filtersMap != null){
                    filtersMap[subscribedCommunity] = channels.map{
                        FilterOption(it.id, it.name)
                    }
                }
            }
        }
    }

    /**
     * Filter values are read when the coroutine runs, not when this method is called.
     */
    fun listEvents(startDate: Date, endDate: Date){
        viewModelScope.launch {
            try{
                // A failed result posts an empty list, so observers receive a list rather than
                // null.
                events.postValue(getEventsUseCase.getEvents(
                    startDate
                    , endDate
                    , currentFilter.value?.id
                    , selectedChannelFilters.value?.map { it.id as UUID }
                    , EnvModeHelper(getApplication<Application>().baseContext).getAppID()
                ).getOrNull() ?: listOf<Event>())
            }catch(e: Exception){
                // A thrown exception is reported here. This includes a ClassCastException from a
                // filter id that is not a UUID.
                errorMessage.postValue(ExceptionHelper.handle(getApplication<Application>().baseContext, e))
            }
        }
    }

    fun listEventsv2(startDate: Date, endDate: Date){
        viewModelScope.launch {
            try{
                // Unlike listEvents, a failed result posts null here.
                eventsv2.postValue(getEventsv2UseCase.getEvents(
                    startDate
                    , endDate
                    , currentFilter.value?.id
                    , selectedChannelFilters.value?.map { it.id as UUID }
                    , EnvModeHelper(getApplication<Application>().baseContext).getAppID()
                ).getOrNull())
            }catch(e: Exception){
                errorMessage.postValue(ExceptionHelper.handle(getApplication<Application>().baseContext, e))
            }
        }
    }

    /**
     * Replaces event with the loaded value. A failed result posts null.
     */
    fun getEvent(id: UUID){
        viewModelScope.launch {
            try{
                event.postValue(getEventUseCase.getEvent(id).getOrNull())
            }catch(e: Exception){
                errorMessage.postValue(ExceptionHelper.handle(getApplication<Application>().baseContext, e))
            }
        }
    }

}
