// Stand-in for a viewability event.
package nm

class a_2
