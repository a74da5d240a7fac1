// Stand-in for Coil's Compose painter.
package coil.compose

class AsyncImagePainter(val request: Any?)
