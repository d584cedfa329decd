package za.co.zenlarel.zenlarel.viewmodels

import android.content.Context
import androidx.lifecycle.ViewModel
import za.co.zenlarel.zenlarel.models.User
import za.co.zenlarel.zenlarel.repositories.UserRepository
import za.co.zenlarel.zenlarel.services.NetworkResponseListener

class UserViewModel: ViewModel() {
    /**
     * Passes the user and the optional image bytes to the repository unchanged. A null byteArray
     * means no image is sent.
     */
    fun updateProfile(context: Context, user: User, byteArray: ByteArray?, networkResponseListener: NetworkResponseListener<User>){
        UserRepository(context).updateProfile(user, byteArray, networkResponseListener)
    }
    /**
     * Unlike the other getUser methods, this does no caching and no fallback to stored data.
     */
    fun getProfile(context: Context, networkResponseListener: NetworkResponseListener<User>){
        UserRepository(context).getProfile(networkResponseListener)
    }
}
