/*
 * Component views tied to a recipient, whose setNotice also receives the recipient's id.
 */
package za.co.d6.relay.presentation.views.components

import android.content.Context

import java.util.UUID

abstract class RecipientComponentView(context: Context) : BaseComponentView(context) {
    abstract fun setNotice(noticeId: UUID, componentId: UUID, recipientId: UUID, component: Any)
}
