// Stand-in for the Google Places SDK's place, which no registry here serves: a place of the
// replacement's place list (stubserver.PlaceList) with its id, name and address. Parcelable, as
// the screens pass it on as an extra.
package com.google.android.libraries.places.api.model

import android.os.Parcel
import android.os.Parcelable

class Place(val id: String?, val name: String? = null, val address: String? = null) : Parcelable {
    enum class Field { ID, NAME, ADDRESS }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id); dest.writeString(name); dest.writeString(address)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Place> {
            override fun createFromParcel(p: Parcel) = Place(p.readString(), p.readString(), p.readString())
            override fun newArray(size: Int) = arrayOfNulls<Place>(size)
        }
    }
}
