/*
 * Shows an image component as a center-cropped picture and reports its first tap to the action
 * listener. Each tap runs the one-time record listener if it is still set, then onViewListener, so
 * the viewed event is sent once per setNotice while the view callback fires on every tap.
 */
package za.co.d6.relay.presentation.views.components

import android.content.Context
import android.view.View
import android.widget.ImageView

import java.util.UUID

import kotlinx.android.synthetic.main.component_image.view.*

import za.co.d6.relay.R
import za.co.d6.relay.data.utils.Globals
import za.co.d6.relay.domain.models.components.ImageComponent

class ImageComponentView(context: Context) : ComponentView(context) {
    var onRecordActionListener: View.OnClickListener? = null

    var onViewListener: View.OnClickListener? = null

    /**
     * Copied into the image's tag when setNotice runs, so it must be assigned before that call to
     * take effect.
     */
    var position = 0

    init {
        View.inflate(context, R.layout.component_image, this)
    }

    override fun setNotice(noticeId: UUID, componentId: UUID, component: Any) {
        val imageComponent = component as ImageComponent

        // Reports the image view once, then removes itself
        onRecordActionListener = OnClickListener { _ ->
            actionListener?.onComponentActioned(Globals.NOTICE_IMAGE_VIEWED, componentId)
            onRecordActionListener = null
        }

        image!!.scaleType = ImageView.ScaleType.CENTER_CROP
        image!!.loadUrl(imageComponent.mediumUrl)
        image!!.tag = position
        image!!.setOnClickListener { v: View? ->
            if (onRecordActionListener != null) {
                onRecordActionListener?.onClick(v)
            }
            onViewListener?.onClick(v)
        }
    }
}
