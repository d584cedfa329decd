/*
 * Runs the compose screen. getCommunities loads the communities the user may post to. Each upload
 * call adds an Attachment to the list at once and starts a job that records its progress and then
 * its server id, or removes it on failure. send waits for every job started so far, then creates
 * the notice from the image and file ids and clears the list. Each failure becomes errorMessage
 * text through ExceptionHelper.
 */
package za.co.d6.relay.viewModels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import java.io.File
import java.util.UUID
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import za.co.d6.relay.data.network.ProgressRequestBody
import za.co.d6.relay.domain.models.Channel
import za.co.d6.relay.domain.models.Community
import za.co.d6.relay.domain.repositories.ContentCreationRepository
import za.co.d6.relay.domain.useCases.profile.GetMeUseCase
import za.co.d6.relay.utils.EnvModeHelper
import za.co.d6.relay.utils.ExceptionHelper

/**
 * A community admin's new notice: its attachments, uploaded as they are added with their
 * progress, then the notice itself.
 */
class ComposeViewModel(
    application: Application,
    private val repository: ContentCreationRepository,
    private val getMeUseCase: GetMeUseCase
) : AndroidViewModel(application) {

    /**
     * Kept by reference in the list: progress and id change in place. It is not a data class, so
     * its equality is identity.
     */
    class Attachment(val file: File, val isImage: Boolean, var progress: Int = 0, var id: UUID? = null)

    /** the user's communities they may post to */
    val communities = MutableLiveData<List<Community>>()
    val attachments = MutableLiveData<List<Attachment>>(emptyList())
    val sent = MutableLiveData<UUID?>()
    val errorMessage = MutableLiveData<String?>()
    /**
     * Jobs are never removed from this list. send joins them all, and the finished ones return at
     * once.
     */
    private val uploads = mutableListOf<Job>()

    fun getCommunities() {
        viewModelScope.launch {
            try {
                // Only communities whose canComposeNotice is set are offered.
                communities.value = getMeUseCase.getMe(EnvModeHelper(getApplication()).getAppID()).getOrThrow().communities.filter { it.canComposeNotice }
            } catch (e: Exception) {
                errorMessage.value = ExceptionHelper.handle(getApplication(), e)
            }
        }
    }

    fun upload(file: File, isImage: Boolean) {
        val attachment = Attachment(file, isImage)
        attachments.value = attachments.value.orEmpty() + attachment
        val callbacks = object : ProgressRequestBody.UploadCallbacks {
            override fun onProgressUpdate(percentage: Int) {
                attachment.progress = percentage
                // The list object is the same and only an element changed, so setting it again is
                // what notifies the observers.
                attachments.value = attachments.value
            }

            override fun onError() {}

            override fun onFinish() {}
        }
        uploads += viewModelScope.launch {
            try {
                attachment.id = (if (isImage) repository.uploadImage(file, callbacks) else repository.uploadFile(file, callbacks)).getOrThrow()
                attachments.value = attachments.value
            } catch (e: Exception) {
                // minus removes by identity, so only this attachment goes, even if another holds
                // the same file.
                attachments.value = attachments.value.orEmpty() - attachment
                errorMessage.value = ExceptionHelper.handle(getApplication(), e)
            }
        }
    }

    fun send(community: Community, channels: List<Channel>, title: String, body: String, important: Boolean) {
        // Taken when send is called, so attachments added afterwards are not sent. Their ids are
        // read after the join, because the jobs fill them in place.
        val uploaded = attachments.value.orEmpty()
        val pending = uploads.toList()
        viewModelScope.launch {
            pending.joinAll()
            try {
                sent.value = repository.createNotice(
                    EnvModeHelper(getApplication()).getAppID(), community.id, channels.map { it.id }, title, body, important,
                    uploaded.filter { it.isImage }.mapNotNull { it.id }, uploaded.filter { !it.isImage }.mapNotNull { it.id }
                ).getOrThrow()
                // Cleared only on success, so after a failure the attachments stay for another
                // try.
                attachments.value = emptyList()
            } catch (e: Exception) {
                errorMessage.value = ExceptionHelper.handle(getApplication(), e)
            }
        }
    }
}
