// Stand-in for Compose's holder of the compose view.
package g7

class m_2(@JvmField val c: Any?)
