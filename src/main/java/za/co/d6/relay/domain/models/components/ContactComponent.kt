/*
 * A contact block of a notice; every one of its fields may be null.
 */
package za.co.d6.relay.domain.models.components

data class ContactComponent(
    val firstName: String?,
    val lastName: String?,
    val titleOrRole: String?,
    val primaryPhoneNumber: String?,
    val secondaryPhoneNumber: String?,
    val primaryEmail: String?
)
