// Stand-in for androidx.versionedparcelable's parcel holder.
package androidx.versionedparcelable

import android.os.Parcel
import android.os.Parcelable
import app.util2.VersionedToken

class ParcelImpl(@JvmField val b: VersionedToken?) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {}
}
