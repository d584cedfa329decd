/*
 * Maps a contact-form category response to ContactFormCategory, keeping only its id and name.
 */
package za.co.d6.relay.data.transformers

import za.co.d6.relay.data.network.responses.ContactFormCategoryResponse
import za.co.d6.relay.domain.models.ContactFormCategory

class ContactFormCategoriesTransformer {

    companion object {

        fun toContactFromCategory(response: ContactFormCategoryResponse): ContactFormCategory =
            ContactFormCategory(response.id, response.name)
    }
}
