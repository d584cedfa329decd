/*
 * Exposes list, update, create and delete operations on Zenlarel items, each finishing through the
 * caller's listener. The screen using it must keep whatever the listener returns.
 */
package za.co.zenlarel.zenlarel.viewmodels

import android.content.Context
import androidx.lifecycle.ViewModel
import java.util.UUID
import za.co.zenlarel.zenlarel.models.Zenlarel
import za.co.zenlarel.zenlarel.repositories.ZenlarelRepository
import za.co.zenlarel.zenlarel.responseObjects.DeleteZiplaongResponse
import za.co.zenlarel.zenlarel.services.NetworkResponseListener

/**
 * Holds no state. Each method builds a new ZenlarelRepository from the context and passes results
 * straight to the listener, so nothing is kept here between calls.
 */
class ZenlarelViewModel : ViewModel()  {
    /**
     * The whole result list goes to the listener, and no filtering is done here.
     */
    fun getZipalongs(context: Context, networkResponseListener: NetworkResponseListener<List<Zenlarel>>){
        ZenlarelRepository(context).getZipalongs(networkResponseListener)
    }

    /**
     * byteArray carries an optional image, and null sends none.
     */
    fun updateZenlarel(context: Context, zenlarel: Zenlarel, byteArray: ByteArray?, networkResponseListener: NetworkResponseListener<Zenlarel>){
        ZenlarelRepository(context).updateZenlarel(zenlarel, byteArray, networkResponseListener)
    }
    /**
     * The created item comes back through the listener, because this method returns nothing.
     */
    fun createZenlarel(context: Context, zenlarel: Zenlarel, byteArray: ByteArray?,networkResponseListener: NetworkResponseListener<Zenlarel>){
        ZenlarelRepository(context).createZenlarel(zenlarel, byteArray, networkResponseListener)
    }
    /**
     * The item is deleted by id, and the listener receives a DeleteZiplaongResponse.
     */
    fun deleteZenlarel(context: Context, id : UUID, networkResponseListener: NetworkResponseListener<DeleteZiplaongResponse>){
        ZenlarelRepository(context).deleteZenlarel(id, networkResponseListener)
    }
}
