/*
 * Backs a screen for choosing channels within a community. It loads that community's channels,
 * keeps a search-filtered copy, subscribes to or unsubscribes from channels, and loads the user's
 * communities. Each operation runs in viewModelScope, and any exception is turned by
 * ExceptionHelper into text posted to errorMessage. Subscribe and unsubscribe then reload the list
 * through getChannelsForCommunity, which feeds filterChannels, so selectedCommunity must be set
 * before either is called. Every LiveData write uses postValue, so values are applied later on the
 * main thread rather than at once.
 */
package za.co.d6.relay.viewModels

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.launch
import za.co.d6.relay.domain.models.Channel
import za.co.d6.relay.domain.models.Community
import za.co.d6.relay.domain.useCases.GetChannelsForCommunityUseCase
import za.co.d6.relay.domain.useCases.SubscribeChannelUseCase
import za.co.d6.relay.domain.useCases.UnsubscribeChannelUseCase
import za.co.d6.relay.domain.useCases.profile.GetMeUseCase
import za.co.d6.relay.utils.EnvModeHelper
import za.co.d6.relay.utils.ExceptionHelper

class ChannelCustomisationViewModel(
    application: Application,
    private val getChannelsForCommunityUseCase: GetChannelsForCommunityUseCase,
    private val subscribeChannelUseCase: SubscribeChannelUseCase,
    private val unsubscribeChannelUseCase: UnsubscribeChannelUseCase,
    private val getMeUseCase: GetMeUseCase,
    val firebaseAnalytics: FirebaseAnalytics
) : AndroidViewModel(application) {
    val selectedCommunity = MutableLiveData<Community>()
    val channels = MutableLiveData<List<Channel>>()
    val selectedChannels = MutableLiveData<List<Channel>>()
    val filteredChannels = MutableLiveData<List<Channel>>()
    /**
     * Read by filterChannels: a null term means no filtering, and otherwise matching is a
     * case-insensitive substring test on channel names.
     */
    val searchTerm = MutableLiveData<String>()
    val requestSubmitted = MutableLiveData<Boolean>()
    var communities = MutableLiveData<List<Community>>()
    var errorMessage = MutableLiveData<String>()


    fun getChannelsForCommunity(id: UUID) {
        viewModelScope.launch {
            try {
                // getOrThrow turns a failed result into an exception, which is reported through
                // errorMessage.
                val response = getChannelsForCommunityUseCase.getChannelsForCommunity(id).getOrThrow()
                channels.postValue(response)
                // The response is passed in directly because channels.postValue has not yet been
                // applied, so channels.value may still hold the previous list.
                filterChannels(response)
            } catch (ex: Exception) {
                errorMessage.postValue(
                    ExceptionHelper.handle(
                        getApplication<Application>().baseContext,
                        ex
                    )
                )
            }
        }
    }

    /**
     * A null list is treated as empty. Both the name and the term are lowercased with the default
     * locale, so the term "news" matches a channel named "Local News".
     */
    fun filterChannels(_channels: List<Channel>?) {
        if (searchTerm.value == null) {
            filteredChannels.postValue(_channels ?: emptyList())
        }

        // A null term becomes an empty string, which every name contains, so this still posts the
        // full list when no search is set.
        filteredChannels.postValue((_channels?: emptyList()).filter { channel ->
            channel.name.lowercase(Locale.getDefault()).contains(
                (searchTerm.value ?: "").lowercase(Locale.getDefault())
            )
        })
    }

    fun subscribeChannel(id: UUID) {
        viewModelScope.launch {
            try {
                subscribeChannelUseCase.subscribeChannel(id)

                //Logging
                val analyticsBundle = Bundle()
                // The subscribed channel's id is sent as the group id of the standard join_group
                // event.
                analyticsBundle.putString(FirebaseAnalytics.Param.GROUP_ID, id.toString())
                firebaseAnalytics.logEvent(FirebaseAnalytics.Event.JOIN_GROUP, analyticsBundle)

                // Refetches the channels so the list and filtered list reflect the new
                // subscription.
                this@ChannelCustomisationViewModel.getChannelsForCommunity(selectedCommunity.value?.id!!)
            } catch(ex: Exception) {
                errorMessage.postValue(
                    ExceptionHelper.handle(
                        getApplication<Application>().baseContext,
                        ex
                    )
                )

                // The list is refetched after a failed subscribe too, so the screen shows the
                // server's current state.
                this@ChannelCustomisationViewModel.getChannelsForCommunity(selectedCommunity.value?.id!!)
            }
        }
    }

    fun unsubscribeChannel(id: UUID) {
        viewModelScope.launch {
            try {
                unsubscribeChannelUseCase.unsubscribeChannel(id)

                //Logging
                val analyticsBundle = Bundle()
                analyticsBundle.putString(FirebaseAnalytics.Param.GROUP_ID, id.toString())
                // Uses a literal event name, while subscribe uses the library's predefined
                // JOIN_GROUP constant.
                firebaseAnalytics.logEvent("leave_group", analyticsBundle)

                this@ChannelCustomisationViewModel.getChannelsForCommunity(selectedCommunity.value?.id!!)
            } catch(ex: Exception) {
                errorMessage.postValue(
                    ExceptionHelper.handle(
                        getApplication<Application>().baseContext,
                        ex
                    )
                )

                // As in subscribeChannel, a failed unsubscribe still triggers a refetch.
                this@ChannelCustomisationViewModel.getChannelsForCommunity(selectedCommunity.value?.id!!)
            }
        }
    }

    fun getCommunities() {
        viewModelScope.launch {
            try {
                // The app id from EnvModeHelper selects which profile getMe returns. If that
                // profile is null, communities receives null.
                val envModeHelper = EnvModeHelper(getApplication<Application>().baseContext)
                val appID = envModeHelper.getAppID()
                val me = getMeUseCase.getMe(appID).getOrThrow()
                // A failed profile fetch throws and is reported through errorMessage.
                communities.postValue(me?.communities)
            } catch (ex: Exception) {
                errorMessage.postValue(
                    ExceptionHelper.handle(
                        getApplication<Application>().baseContext,
                        ex
                    )
                )
            }
        }
    }
}
