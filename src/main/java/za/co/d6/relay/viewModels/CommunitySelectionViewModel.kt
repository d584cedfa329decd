package za.co.d6.relay.viewModels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import java.util.UUID
import kotlinx.coroutines.launch
import za.co.d6.relay.domain.models.Community
import za.co.d6.relay.domain.models.Country
import za.co.d6.relay.domain.repositories.CommunitySelectionRepository
import za.co.d6.relay.domain.useCases.profile.GetMeUseCase
import za.co.d6.relay.utils.EnvModeHelper
import za.co.d6.relay.utils.ExceptionHelper

/**
 * Finding communities by name, country and region or among suggestions, joining, asking to join
 * and leaving them, and the chosen set that syncCommunities makes the user's own.
 */
class CommunitySelectionViewModel(
    application: Application,
    private val repository: CommunitySelectionRepository,
    private val getMeUseCase: GetMeUseCase
) : AndroidViewModel(application) {

    val countries = MutableLiveData<List<Country>>()
    val communities = MutableLiveData<List<Community>>()
    val suggestions = MutableLiveData<List<Community>>()
    val chosen = MutableLiveData<List<Community>>()
    /** the communities whose join request was sent */
    val requested = MutableLiveData<Set<UUID>>(emptySet())
    val synced = MutableLiveData<Boolean?>()
    val errorMessage = MutableLiveData<String?>()

    private val appId get() = EnvModeHelper(getApplication()).getAppID()

    fun load() = launch {
        chosen.value = getMeUseCase.getMe(appId).getOrThrow().communities.orEmpty()
        countries.value = repository.getCountriesWithRegions(appId).getOrThrow()
    }

    fun search(name: String?, countryCode: String?, regionId: UUID?) = launch {
        communities.value = repository.searchCommunities(
            name?.takeIf { it.isNotBlank() }, countryCode?.let { listOf(it) }, regionId?.let { listOf(it) }, appId
        ).getOrThrow()
    }

    fun getSuggestions() = launch {
        suggestions.value = repository.getSuggestedCommunities(appId).getOrThrow()
    }

    /** An open community joins the chosen set; an invite-only one asks its admins at once. */
    fun choose(community: Community) {
        if (community.inviteOnly && !community.isSubscribed) launch {
            if (repository.requestSubscribeCommunity(community.id).getOrThrow()) requested.value = requested.value.orEmpty() + community.id
        } else if (chosen.value.orEmpty().none { it.id == community.id }) chosen.value = chosen.value.orEmpty() + community
    }

    fun remove(community: Community) {
        chosen.value = chosen.value.orEmpty().filter { it.id != community.id }
    }

    /** The user is reloaded (setting CommunityHelper's communities) before the home decides its tabs. */
    fun sync() = launch {
        val done = repository.syncCommunities(appId, chosen.value.orEmpty().map { it.id }).getOrThrow()
        getMeUseCase.getMe(appId)
        synced.value = done
    }

    /** A suggestion joined or left at once. */
    fun join(community: Community) = launch {
        repository.subscribeCommunity(community.id).getOrThrow()
        getMeUseCase.getMe(appId)
        suggestions.value = repository.getSuggestedCommunities(appId).getOrThrow()
        chosen.value = chosen.value.orEmpty() + community
    }

    fun leave(community: Community) = launch {
        repository.unsubscribeCommunity(community.id).getOrThrow()
        getMeUseCase.getMe(appId)
        remove(community)
    }

    private fun launch(block: suspend () -> Unit) {
        viewModelScope.launch {
            try {
                block()
            } catch (e: Exception) {
                errorMessage.value = ExceptionHelper.handle(getApplication(), e)
            }
        }
    }
}
