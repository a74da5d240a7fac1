// Stand-in for Play services' app set id.
package com.google.android.gms.appset
class AppSetIdInfo(@JvmField val id: String, @JvmField val scope: Int)
