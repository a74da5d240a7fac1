// Stand-in for Appodeal's loading errors.
package com.appodeal.ads.networking

enum class LoadingError { NoFill, InternalError, IncorrectAdunit, RequestError, ShowFailed }
