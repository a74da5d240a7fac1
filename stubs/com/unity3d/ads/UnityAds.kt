// Stand-in for the Unity Ads SDK's show listener and states.
package com.unity3d.ads
/**
 * Unlike Unity Ads' UnityAds, has no initialize, load or show.
 */
object UnityAds {
    enum class UnityAdsShowCompletionState { SKIPPED, COMPLETED }
    enum class UnityAdsShowError { NOT_INITIALIZED, NOT_READY, VIDEO_PLAYER_ERROR, INVALID_ARGUMENT, NO_CONNECTION, ALREADY_SHOWING, INTERNAL_ERROR, TIMEOUT }
}
interface IUnityAdsShowListener {
    fun onUnityAdsShowStart(placementId: String)
    fun onUnityAdsShowClick(placementId: String)
    fun onUnityAdsShowComplete(placementId: String, showCompletionState: UnityAds.UnityAdsShowCompletionState)
    fun onUnityAdsShowFailure(placementId: String, error: UnityAds.UnityAdsShowError, message: String)
}
