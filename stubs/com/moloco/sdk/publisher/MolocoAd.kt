// Stand-in for the Moloco SDK's ad info.
package com.moloco.sdk.publisher
class MolocoAd
