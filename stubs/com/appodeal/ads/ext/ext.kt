// Stand-in for Appodeal's JSON and logging extensions.
package com.appodeal.ads.ext

import org.json.JSONObject

fun jsonObject(build: (JSONObject) -> Unit): JSONObject = JSONObject().also(build)

fun logInternal(tag: String, message: String?) {
    android.util.Log.i(tag, message.toString())
}
