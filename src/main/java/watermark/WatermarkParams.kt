/*
 * Watermark text, its colour int and its corner or edge position.
 */
package watermark

import rendering.WatermarkPosition

class WatermarkParams(val text: String, val color: Int, val position: WatermarkPosition)
