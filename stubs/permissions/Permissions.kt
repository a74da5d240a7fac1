// Stand-in for androidx.core's app-ops helpers.
package permissions

import android.app.AppOpsManager
import android.content.Context

object AppOpsHelper {
    @JvmStatic
    fun permissionToOp(permission: String): String? = AppOpsManager.permissionToOp(permission)

    @JvmStatic
    fun <T> getSystemService(context: Context, type: Class<T>): T? = context.getSystemService(type)

    @JvmStatic
    fun noteProxyOpNoThrow(manager: AppOpsManager?, op: String, packageName: String): Int =
        manager!!.noteProxyOpNoThrow(op, packageName)
}

object AppOpsApi29 {
    /**
     * A missing service throws here, where androidx core's helper returns null.
     */
    @JvmStatic
    fun getAppOpsManager(context: Context): AppOpsManager = context.getSystemService(AppOpsManager::class.java)!!

    @JvmStatic
    fun checkOpNoThrow(manager: AppOpsManager, op: String, uid: Int, packageName: String): Int =
        manager.checkOpNoThrow(op, uid, packageName)

    @JvmStatic
    fun getOpPackageName(context: Context): String = context.opPackageName
}
