// Stand-in for the UI toolkit's draw-behind modifier element.
package draw

class DrawBehindElement(@JvmField val onDraw: Function1<*, *>) : ui.Modifier()
