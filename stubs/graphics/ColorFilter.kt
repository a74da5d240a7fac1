// Stand-in for the UI toolkit's color filter.
package graphics

class ColorFilter
