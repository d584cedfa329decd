/*
 * Bundles the values the app is set up with for injection: client credentials, the user's contact
 * details and profile, their passengers, device and push identifiers, a deep link and a Maps key.
 */
package za.co.zenlarel.zenlarel.models

import javax.inject.Inject

/**
 * Non-null parameters must always be supplied; phone, email, image, passengers, the ids, token and
 * deep link may be null.
 */
class ZenlarelConfig @Inject constructor(val clientId: String,
                                         val clientSecret: String,
                                         val phoneNumber: String?,
                                         val email: String?,
                                         val userFirstName: String,
                                         val userLastName: String,
                                         val userHomeAddress: String,
                                         val userImageUrl: String?,
                                         val passenger: List<Passenger>?,
                                         val installationId: String?,
                                         val fcmToken: String?,
                                         val userId: String?,
                                         val deeplinkURL: String?,
                                         val googleMapsApiKey: String)
