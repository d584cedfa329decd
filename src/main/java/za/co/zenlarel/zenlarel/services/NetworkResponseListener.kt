/*
 * Callback contract for network outcomes: success, failure, unreachable, loading.
 */
package za.co.zenlarel.zenlarel.services

interface NetworkResponseListener<in T> {

    fun success(code: Int, data: T)
    fun failure(code: Int, errorMessage: String?)
    fun notReached()
    fun isLoading(isLoading: Boolean)
}
