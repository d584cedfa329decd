/*
 * Lets a recipient attach a file to a response, showing either the name of a previously uploaded
 * file or a placeholder. setFile records a newly picked local file. An outside click listener,
 * passed in through setOnClickListener, receives a view tagged with this component view, so it can
 * pick a file and call setFile back. getAnswer then reads the picked content through the content
 * resolver and returns it Base64-encoded with its display name. reset drops the picked file and
 * replays setNotice.
 */
package za.co.d6.relay.presentation.views.components.responses

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.util.Base64
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import za.co.d6.fileopener.FileDownloader
import za.co.d6.fileopener.FileOpener
import za.co.d6.relay.R
import za.co.d6.relay.data.utils.Globals
import za.co.d6.relay.domain.models.components.responses.FileResponseComponent
import za.co.d6.relay.domain.models.components.responses.ResponseComponent
import za.co.d6.relay.presentation.views.components.ResponseComponentView
import java.io.File
import java.io.IOException
import java.util.HashMap
import java.util.UUID

class FileResponseComponentView(context: Context) : ResponseComponentView(context) {

    /**
     * External handler for choosing a file; the container click also falls back to it when there
     * is nothing to open.
     */
    private var listener: View.OnClickListener? = null
    /**
     * Non-null only after setFile and used as the marker that a local file was picked; reading and
     * opening go through uri.
     */
    private var file: File? = null
    private var uri: Uri? = null

    init {
        inflate(context, R.layout.component_file_response, this)
    }

    override fun getAnswer(): HashMap<String, Any>? {

        // Before setFile there is no answer, even when an upload is already stored for this
        // recipient.
        if (file == null) return null

        val answer = HashMap<String, Any>()

        answer["component_id"] = componentId!!

        answer["type"] = Globals.NOTICE_TYPE_RESPONSE_FILE
        answer["file"] = getBase64()!!

        // The file name is left out of the map when it cannot be resolved.
        val fileName = this.getFileName(uri!!)
        if (fileName != null) answer["file_name"] = fileName

        return answer
    }

    override fun reset() {

        file = null

        setNotice(noticeId!!, componentId!!, recipientId!!, component)
    }

    override fun setNotice(noticeId: UUID, componentId: UUID, recipientId: UUID, component: Any) {

        this.recipientId = recipientId

        val _component = component as FileResponseComponent

        this.componentId = componentId
        this.recipientId = recipientId
        this.noticeId = noticeId
        this.component = component as ResponseComponent

        val answer = _component.answersByRecipientId[recipientId]

        when {

            answer?.fileUrl != null -> {

                // The shown name is the last path segment of the stored URL, e.g.
                // ".../uploads/report.pdf" gives "report.pdf".
                findViewById<TextView>(R.id.text_file_name).text = answer.fileUrl?.substringAfterLast("/")
                findViewById<TextView>(R.id.text_file_name).setTextColor(ContextCompat.getColor(context, R.color.colorText))
                findViewById<ImageView>(R.id.button_add).visibility = View.VISIBLE
            }

            else -> {

                findViewById<TextView>(R.id.text_file_name).setTextColor(ContextCompat.getColor(context, R.color.colorTextSecondary))
                findViewById<TextView>(R.id.text_file_name).text = context.getString(R.string.no_file_selected)
                // With nothing stored, the add button stays hidden until setFile shows it.
                findViewById<ImageView>(R.id.button_add).visibility = View.GONE
            }
        }

        findViewById<LinearLayout>(R.id.container_file).setOnClickListener {

            // Tap priority: a locally picked file opens first, then a stored upload. Only when
            // neither exists does the tap go to the external listener to pick a file.
            when {

                file != null -> {
                    val mimeType = FileOpener.getMimeType(uri)
                    FileDownloader(context).openDownloadedAttachment(context, uri, mimeType)
                }

                answer?.fileUrl != null -> FileOpener.openFile(context, answer.fileUrl, answer.fileMimeType, null){}

                else -> {
                    // Tagging the container with this view lets the listener know which component
                    // should receive the file.
                    findViewById<LinearLayout>(R.id.container_file).tag = this
                    listener?.onClick(findViewById<LinearLayout>(R.id.container_file))
                }
            }
        }

        setQuestion()
    }

    /**
     * The override gives the listener to the add button only, tagged with this view, rather than
     * attaching it to the whole view.
     */
    override fun setOnClickListener(listener: View.OnClickListener?) {

        this.listener = listener
        findViewById<ImageView>(R.id.button_add).tag = this
        findViewById<ImageView>(R.id.button_add).setOnClickListener(listener)
    }

    fun setFile(uri: Uri) {

        findViewById<ImageView>(R.id.button_add).visibility = View.VISIBLE

        file = File(uri.path!!)

        this.uri = uri

        findViewById<TextView>(R.id.text_file_name).text = getFileName(uri)
        findViewById<TextView>(R.id.text_file_name).setTextColor(ContextCompat.getColor(context, R.color.colorText))

        // Exceptions from the dirty notification, such as a componentId that is still null, are
        // swallowed, so the picked file stays recorded.
        try {
            dirtyListener?.onDirtyChanged(componentId!!, true)
        } catch (ignored: java.lang.Exception){
        }
    }

    @Throws(IOException::class)
    fun getBase64(): String? {

        // Reads the whole content into memory before encoding; use closes the stream afterwards.
        return Base64.encodeToString(context.contentResolver.openInputStream(uri!!)?.use { it.readBytes() }, Base64.DEFAULT)
    }

    /**
     * Content URIs resolve through the provider's display name, and other schemes use the last
     * path segment.
     */
    fun getFileName(uri: Uri): String? = when (uri.scheme) {
        "content" -> context.getContentFileName(uri)
        else -> uri.path?.let(::File)?.name
    }

    /**
     * runCatching turns any failure into null. An empty cursor makes getString throw once
     * moveToFirst fails, and a missing DISPLAY_NAME column makes getColumnIndexOrThrow throw.
     */
    private fun Context.getContentFileName(uri: Uri): String? = kotlin.runCatching {
        contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            cursor.moveToFirst()
            return@use cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME))
        }
    }.getOrNull()
}
