/*
 * Lets a recipient answer a notice component by picking an image, and reports it as a Base64 PNG
 * with a file name. setNotice binds the ids and component, shows the question, and shows any saved
 * answer URL. setImage decodes the chosen URI and encodes it on a worker thread. On the UI thread
 * it then stores the URI, displays the image and flags the component dirty. getAnswer returns
 * nothing until that URI is stored, so base64 is already filled when it does. reset needs
 * setNotice to have run first, because it rebinds through it.
 */
package za.co.d6.relay.presentation.views.components.responses

import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.util.Base64
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.google.android.material.floatingactionbutton.FloatingActionButton
import java.io.ByteArrayOutputStream
import java.util.UUID
import za.co.d6.relay.R
import za.co.d6.relay.data.utils.Globals
import za.co.d6.relay.domain.models.components.responses.ImageResponseComponent
import za.co.d6.relay.domain.models.components.responses.ResponseComponent
import za.co.d6.relay.presentation.activities.AppActivity
import za.co.zenlarel.zenlarel.views.FullScreenImageView
import za.co.d6.relay.presentation.views.components.ResponseComponentView

class ImageResponseComponentView(context: Context) : ResponseComponentView(context) {

    /**
     * Set in setImage and read by the worker thread that encodes it.
     */
    private var imageBitmap: Bitmap? = null
    /**
     * Stays null until encoding has finished, so getAnswer uses it as the flag that an image
     * answer exists.
     */
    private var uri: Uri? = null
    private var base64: String = ""

    init {
        inflate(context, R.layout.component_image_response, this)
    }

    /**
     * Builds the answer map only after an image has been chosen and encoded; otherwise returns
     * null.
     */
    override fun getAnswer(): HashMap<String, Any>? {
        if (uri != null) {
            val hashMap = HashMap<String, Any>()
            hashMap["component_id"] = componentId!!
            hashMap["type"] = Globals.NOTICE_TYPE_RESPONSE_IMAGE
            hashMap["image"] = base64
            hashMap["file_name"] = getFileName(uri!!)!!
            return hashMap
        }
        return null
    }

    /**
     * Puts back the initial pick button, then setNotice shows the saved answer URL again if the
     * recipient has one.
     */
    override fun reset() {
        imageBitmap = null
        uri = null
        findViewById<LinearLayout>(R.id.button_init).visibility = View.VISIBLE
        findViewById<FloatingActionButton>(R.id.button_add).visibility = View.GONE
        setNotice(
            noticeId!!,
            componentId!!,
            recipientId!!,
            component
        )
    }

    override fun setNotice(
        noticeId: UUID,
        componentId: UUID,
        recipientId: UUID,
        component: Any
    ) {
        this.recipientId = recipientId

        val imageResponseComponent = component as ImageResponseComponent
        this.componentId = componentId
        this.noticeId = noticeId
        this.component = component as ResponseComponent
        this.setQuestion()

        val answer = imageResponseComponent.answersByRecipientId[recipientId]
        // Buttons are swapped only when a stored answer URL exists; otherwise they are left in
        // their current state.
        if (answer?.url != null) {
            findViewById<LinearLayout>(R.id.button_init).visibility = View.GONE
            findViewById<FloatingActionButton>(R.id.button_add).visibility = View.VISIBLE

            val containerImage = findViewById<FullScreenImageView>(R.id.container_image)
            containerImage.loadUrl(answer.url)
        }
    }

    /**
     * Forwards one listener to both buttons, and tags each with this view so a shared handler can
     * tell which component to call setImage on.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        findViewById<FloatingActionButton>(R.id.button_add).tag = this
        findViewById<LinearLayout>(R.id.button_init).tag = this

        findViewById<FloatingActionButton>(R.id.button_add).setOnClickListener(l)
        findViewById<LinearLayout>(R.id.button_init).setOnClickListener(l)
    }

    fun setImage(uri: Uri) {
        findViewById<LinearLayout>(R.id.button_init).visibility = View.GONE
        findViewById<FloatingActionButton>(R.id.button_add).visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE

        // Clearing the URI first keeps getAnswer returning null while the new image is encoded, so
        // an older base64 is not sent.
        this.uri = null
        // ImageDecoder is used from API 28 and the MediaStore call below that; both decode on the
        // calling thread.
        imageBitmap = if (Build.VERSION.SDK_INT >= 28) {
            val source = ImageDecoder.createSource(context.contentResolver, uri)
            ImageDecoder.decodeBitmap(source)
        } else {
            MediaStore.Images.Media.getBitmap(context.contentResolver, uri)
        }

        // Encode off the UI thread, then show the image and mark the answer dirty
        Thread {
            base64 = getBase64(imageBitmap!!)

            (context as AppActivity).runOnUiThread {
                findViewById<FullScreenImageView>(R.id.container_image).loadUrl(uri.toString())
                findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
                // The URI is set only after base64 is ready, which makes the answer visible to
                // getAnswer.
                this@ImageResponseComponentView.uri = uri
                dirtyListener?.onDirtyChanged(componentId!!, true)
            }
        }.start()
    }

    /**
     * For content URIs it reads DISPLAY_NAME; otherwise it keeps the text after the last '/', so
     * "/storage/DCIM/a.png" gives "a.png", and a path with no '/' is returned whole.
     */
    private fun getFileName(uri: Uri): String? {
        var result: String? = null
        if (uri.scheme.equals("content")) {
            val cursor: Cursor? = context.contentResolver.query(uri, null, null, null, null)
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                }
            } finally {
                cursor?.close()
            }
        }
        if (result == null) {
            result = uri.path
            val cut = result!!.lastIndexOf('/')
            if (cut != -1) {
                result = result.substring(cut + 1)
            }
        }
        return result
    }

    /**
     * PNG is lossless, so the quality value of 100 has no effect; Base64.DEFAULT inserts line
     * breaks in the output.
     */
    private fun getBase64(bitmap: Bitmap): String {
        val byteArrayOutputStream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
        val bytes = byteArrayOutputStream.toByteArray()

        return Base64.encodeToString(bytes, Base64.DEFAULT)
    }
}
