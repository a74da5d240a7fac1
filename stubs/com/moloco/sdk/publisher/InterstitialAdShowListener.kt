// Stand-in for the Moloco SDK's interstitial show listener.
package com.moloco.sdk.publisher
interface InterstitialAdShowListener : AdShowListener
