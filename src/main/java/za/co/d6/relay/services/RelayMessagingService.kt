package za.co.d6.relay.services

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.koin.android.ext.android.inject
import za.co.d6.relay.data.local.SharedPreferencesManager
import za.co.zenlarel.zenlarel.sdk.Zenlarel

/**
 * The app's push messaging: a new token is kept for the next installation (AuthRepositoryImpl) and
 * handed to the lift club; a lift-club message becomes its notification, whose tap opens the screen
 * it names, or the app when it names none. The app's own messages are left alone.
 */
class RelayMessagingService : FirebaseMessagingService() {

    private val spm: SharedPreferencesManager by inject()

    override fun onNewToken(token: String) {
        spm.save(SharedPreferencesManager.FCM_TOKEN, token)
        Zenlarel.setFCMToken(applicationContext, token)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        if (Zenlarel.isZenlarelNotification(remoteMessage)) {
            Zenlarel.handleFcmMessage(applicationContext, remoteMessage, packageManager.getLaunchIntentForPackage(packageName)!!)
        }
    }
}
