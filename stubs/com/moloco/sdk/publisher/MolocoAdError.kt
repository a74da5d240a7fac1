// Stand-in for the Moloco SDK's ad error.
package com.moloco.sdk.publisher
class MolocoAdError
