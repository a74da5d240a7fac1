// Stand-in for an obfuscated multi-role SDK class; kind 6 is the xs:dateTime response parser.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast

import media.ByteUtils
import parser.Parser
import java.io.InputStream

class g(@JvmField val a: Int) : Parser<Long> {
    override fun parse(uri: String, input: InputStream) = ByteUtils.parseDateTime(input.bufferedReader().readLine())
}
