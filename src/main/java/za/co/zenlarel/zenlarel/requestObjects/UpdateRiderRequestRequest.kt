/*
 * Gson body whose only field is a description, null until set.
 */
package za.co.zenlarel.zenlarel.requestObjects

class UpdateRiderRequestRequest {

    var description: String? = null
}
