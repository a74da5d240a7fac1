// Stand-in for the UI toolkit's nested scrolling.
package nestedscroll

import viewinterop.ConnectionState

class ScrollDispatcher

class NestedScrollElement(@JvmField val connection: ConnectionState, @JvmField val dispatcher: ScrollDispatcher) : ui.Modifier()
