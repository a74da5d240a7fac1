// Stand-in for a stale-manifest I/O error.
package io.ktor.utils.io
class s0_2 : java.io.IOException()
