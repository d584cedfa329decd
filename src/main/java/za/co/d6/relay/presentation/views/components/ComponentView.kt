/*
 * Adds to the base view a FirebaseAnalytics instance resolved from Koin when the view is
 * constructed, and the abstract setNotice that each component view implements to bind its data.
 */
package za.co.d6.relay.presentation.views.components

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.UUID
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

abstract class ComponentView(context: Context) : BaseComponentView(context), KoinComponent {

    val firebaseAnalytics: FirebaseAnalytics = get()

    abstract fun setNotice(noticeId: UUID, componentId: UUID, component: Any)
}
