// Stand-in for AndroidX biometric's fingerprint compat, handing on to FingerprintManager.
package o2

import android.content.Context
import android.hardware.fingerprint.FingerprintManager

class c_2(@JvmField val a: Context)

object a_2 {
    fun c(context: Context): FingerprintManager? = context.getSystemService(FingerprintManager::class.java)
    fun e(manager: FingerprintManager) = manager.isHardwareDetected
    fun d(manager: FingerprintManager) = manager.hasEnrolledFingerprints()
}
