// Stand-in for the SDK's app set id receiver.
package appset
import com.google.android.gms.appset.AppSetIdInfo
fun interface AppSetIdHandler { fun onAppSetIdInfo(info: AppSetIdInfo?) }
