/*
 * Backs the notice screens. listNotices, search, getNotice, getMentions and submit each go through
 * load, which runs a repository call in viewModelScope and posts the result to its own LiveData or
 * a handled message to errorMessage. The open notice's blocks report back through
 * onComponentActioned, onDirtyChanged and onPayForChanged. getNotice empties dirty and payFor
 * first, so a new notice starts with no unsaved answers or chosen amounts. submit posts the
 * response into notice and, on success, clears dirty and flags submitted.
 */
package za.co.d6.relay.viewModels

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Currency
import java.util.UUID
import kotlinx.coroutines.launch
import za.co.d6.relay.data.repositories.NoticeRepositoryImpl
import za.co.d6.relay.domain.models.Community
import za.co.d6.relay.domain.models.Notice
import za.co.d6.relay.utils.EnvModeHelper
import za.co.d6.relay.utils.ExceptionHelper

/**
 * The notices tab, the search and the notice screen: the lists, the open notice, and what its
 * blocks report (actions, unsaved answers, what the user chose to pay for).
 */
class NoticeViewModel(
    application: Application,
    private val repository: NoticeRepositoryImpl,
    private val firebaseAnalytics: FirebaseAnalytics
) : AndroidViewModel(application) {

    val notices = MutableLiveData<List<Notice>?>()
    val searchResults = MutableLiveData<List<Notice>?>()
    val notice = MutableLiveData<Notice?>()
    /** the notices an event is mentioned in */
    val mentions = MutableLiveData<List<Notice>?>()
    val errorMessage = MutableLiveData<String?>()
    val submitted = MutableLiveData<Boolean>()

    /** component id to whether its answer differs from the saved one */
    val dirty = MutableLiveData<Map<UUID, Boolean>>(emptyMap())
    /** component id to the amount chosen, in the currency's smallest unit */
    val payFor = MutableLiveData<Map<UUID, Long>>(emptyMap())
    var currency: Currency? = null
    var currencySymbol: String? = null
    /** what the blocks reported, in order: (action, component id) */
    val actions = ArrayList<Pair<String, UUID>>()

    /**
     * A getter, so a new EnvModeHelper is built and the id read on each use.
     */
    private val appId get() = EnvModeHelper(getApplication()).getAppID()

    fun listNotices(community: Community?) = load(notices) { repository.getNotices(community?.id, null, appId) }

    fun search(text: String) = load(searchResults) { repository.getNotices(null, text, appId) }

    fun getNotice(id: UUID) {
        dirty.value = emptyMap()
        payFor.value = emptyMap()
        load(notice) { repository.getNotice(id) }
    }

    /**
     * Fetches the notices one after another; the first failure throws out of map, load's catch
     * reports it and mentions keeps its old value.
     */
    fun getMentions(ids: List<UUID>) = load(mentions) { Result.success(ids.map { repository.getNotice(it).getOrThrow() }) }

    /**
     * Nothing changes locally on failure, so unsaved answers stay marked dirty.
     */
    fun submit(noticeId: UUID, recipientId: UUID, answers: List<HashMap<String, Any>>) = load(notice) {
        repository.submitResponses(noticeId, recipientId, answers).also {
            if (it.isSuccess) {
                dirty.postValue(emptyMap())
                submitted.postValue(true)
            }
        }
    }

    /**
     * Kept in actions and logged as a message_interaction event; notice_id is null when no notice
     * is loaded.
     */
    fun onComponentActioned(action: String, componentId: UUID) {
        actions.add(action to componentId)
        val b = Bundle()
        b.putString("interaction", action)
        b.putString("notice_id", notice.value?.id?.toString())
        b.putString("item_id", componentId.toString())
        firebaseAnalytics.logEvent("message_interaction", b)
    }

    fun onDirtyChanged(componentId: UUID, isDirty: Boolean) {
        // A new map is set rather than mutated, so observers fire; a component reported again
        // keeps only its latest flag.
        dirty.value = dirty.value.orEmpty() + (componentId to isDirty)
    }

    /**
     * A later report replaces the earlier one: 500 and then 1500 for the same component leaves
     * 1500.
     */
    fun onPayForChanged(componentId: UUID, amount: Long) {
        payFor.value = payFor.value.orEmpty() + (componentId to amount)
    }

    private fun <T> load(target: MutableLiveData<T?>, call: suspend () -> Result<T>) {
        viewModelScope.launch {
            try {
                // Failures come two ways: as a failed Result, handled by onFailure, or as a thrown
                // exception such as getMentions's getOrThrow, handled by the catch.
                call().onSuccess { target.postValue(it) }
                    .onFailure { errorMessage.postValue(ExceptionHelper.handle(getApplication(), it as Exception)) }
            } catch (e: Exception) {
                errorMessage.postValue(ExceptionHelper.handle(getApplication(), e))
            }
        }
    }
}
