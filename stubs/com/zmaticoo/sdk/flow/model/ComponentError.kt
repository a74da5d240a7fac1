// Stand-in for the Zmaticoo SDK's error model.
package com.zmaticoo.sdk.flow.model

data class ComponentError(val code: Int, val message: String?)
