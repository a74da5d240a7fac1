// Stand-in for androidx.activity's activity result.
package androidx.activity.result

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable

class ActivityResult(@JvmField val resultCode: Int, @JvmField val data: Intent?) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(resultCode)
        // Uses writeParcelable, unlike androidx, which writes a presence flag and then the intent.
        dest.writeParcelable(data, flags)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<ActivityResult> {
            override fun createFromParcel(p: Parcel) = ActivityResult(p.readInt(), p.readParcelable(Intent::class.java.classLoader, Intent::class.java))
            override fun newArray(size: Int) = arrayOfNulls<ActivityResult>(size)
        }
    }
}
