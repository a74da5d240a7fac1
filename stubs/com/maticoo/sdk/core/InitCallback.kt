// Stand-in for the Zmaticoo SDK's init callback.
package com.maticoo.sdk.core

import com.zmaticoo.sdk.flow.model.ComponentError

interface InitCallback {
    fun onSuccess()
    fun onError(componentError: ComponentError?)
}
