// Stand-in for androidx.versionedparcelable's parcel holder.
package androidx.versionedparcelable

import android.os.Parcel
import android.os.Parcelable
import app.util2.VersionedToken

class ParcelImpl(@JvmField val b: VersionedToken?) : Parcelable {
    override fun describeContents() = 0
    /**
     * Only a presence flag is written, so reading back gives null or a new empty VersionedToken.
     * The androidx class writes the wrapped parcelable's own fields and restores them.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(if (b == null) 0 else 1)

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<ParcelImpl> {
            override fun createFromParcel(p: Parcel) = ParcelImpl(if (p.readInt() == 0) null else VersionedToken())
            override fun newArray(size: Int) = arrayOfNulls<ParcelImpl>(size)
        }
    }
}
