/*
 * Names a passenger for injection; only the image URL may be null.
 */
package za.co.zenlarel.zenlarel.models

import javax.inject.Inject

class Passenger @Inject constructor(val firstName: String, val lastName: String, val imageUrl: String?)
