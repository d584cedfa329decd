/*
 * Shows a file component's name, formatted size and a type icon chosen from its MIME type. Tapping
 * the card first logs a select-content analytics event and then notifies actionListener with the
 * file-opened action. Last, it passes the URL, MIME type and file name to FileOpener.
 */
package za.co.d6.relay.presentation.views.components

import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.UUID
import za.co.d6.fileopener.FileIconManager
import za.co.d6.fileopener.FileOpener
import za.co.d6.relay.R
import za.co.d6.relay.data.utils.Globals
import za.co.d6.relay.domain.models.components.FileComponent
import za.co.d6.relay.utils.FileHelper

class FileComponentView(context: Context) : ComponentView(context) {

    init {
        inflate(context, R.layout.component_file, this)
    }

    override fun setNotice(noticeId: UUID, componentId: UUID, component: Any) {
        component as FileComponent

        findViewById<TextView>(R.id.text_file_name).text = component.fileName
        findViewById<TextView>(R.id.text_file_size).text =
            FileHelper.humanReadableByteCountSI(component.bytes)

        findViewById<ImageView>(R.id.image_file_type).setImageResource(FileIconManager.getFileIcon(component.mimeType))
        findViewById<CardView>(R.id.container_file).setOnClickListener {

            val b = Bundle()
            b.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "resource")
            b.putString(FirebaseAnalytics.Param.ITEM_ID, "$componentId")

            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, b)

            // actionListener is optional; when none is set the file still opens.
            actionListener?.onComponentActioned(Globals.NOTICE_FILE_OPENED, componentId)

            // The trailing lambda is empty, so the view does nothing further in response to the
            // open call.
            FileOpener.openFile(
                context,
                component.url,
                component.mimeType,
                component.fileName
            ) { }
        }
    }

}
