/*
 * Shows a contact component through data binding and adds a save button that opens the system
 * contacts insert screen, prefilled with the contact's name, role, two phone numbers and primary
 * email.
 */
package za.co.d6.relay.presentation.views.components

import android.content.Context
import android.content.Intent
import android.provider.ContactsContract
import android.view.LayoutInflater
import android.widget.ImageView
import java.util.UUID
import za.co.d6.relay.R
import za.co.d6.relay.databinding.ComponentContactBinding
import za.co.d6.relay.domain.models.components.ContactComponent

class ContactComponentView(context: Context) : ComponentView(context) {

    private val binding = ComponentContactBinding.inflate(LayoutInflater.from(context), this, true)

    override fun setNotice(noticeId: UUID, componentId: UUID, component: Any) {
        // Assigning the binding variable lets the layout render the contact fields, and the cast
        // smart-casts component for the click lambda below.
        binding.contact = component as ContactComponent

        findViewById<ImageView>(R.id.button_save).setOnClickListener {

            val intent = Intent(ContactsContract.Intents.Insert.ACTION).setType(ContactsContract.Contacts.CONTENT_TYPE)
            // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when the view's context is
            // not an Activity.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra(ContactsContract.Intents.Insert.NAME, component.firstName + " " + component.lastName)
            intent.putExtra(ContactsContract.Intents.Insert.JOB_TITLE, component.titleOrRole)
            intent.putExtra(ContactsContract.Intents.Insert.PHONE, component.primaryPhoneNumber)
            intent.putExtra(ContactsContract.Intents.Insert.SECONDARY_PHONE, component.secondaryPhoneNumber)
            intent.putExtra(ContactsContract.Intents.Insert.EMAIL, component.primaryEmail)

            context.startActivity(intent)

        }
    }
}
