// Stand-in for the player library's HTTP request properties (header name to value).
package g7

class c_2(initialCapacity: Int) : HashMap<String, String>(initialCapacity)
