// Stand-in for a serial descriptor cache key.
package sp

class w_2
