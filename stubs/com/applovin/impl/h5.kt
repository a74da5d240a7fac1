// Stand-in for an AppLovin SDK internal value.
package com.applovin.impl

class h5
