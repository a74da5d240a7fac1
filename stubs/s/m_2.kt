// Stand-in for the animation toolkit's AnimationVector: one float per dimension.
package s

class m_2(@JvmField vararg val a: Float)
