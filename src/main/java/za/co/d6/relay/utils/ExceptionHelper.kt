package za.co.d6.relay.utils

import android.content.Context
import java.io.IOException
import za.co.d6.relay.R
import za.co.d6.relay.data.local.SharedPreferencesManager
import za.co.d6.relay.data.utils.NetworkCallException

object ExceptionHelper {

    /**
     * The message to show for a failure: the server's own message, or a general one. With the
     * debug option DEBUG_FALLBACK_URLS on, a connection failure shows its own text.
     */
    fun handle(context: Context, exception: Exception): String =
        when {
            exception is NetworkCallException && !exception.message.isNullOrBlank() -> exception.message!!
            exception is IOException ->
                if (SharedPreferencesManager(context).getValueBoolean(SharedPreferencesManager.DEBUG_FALLBACK_URLS, false))
                    exception.toString()
                else context.getString(R.string.error_network)
            else -> context.getString(R.string.error_generic)
        }
}
