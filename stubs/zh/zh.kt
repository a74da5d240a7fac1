// Stand-in for the media3 copy's leaf box holding its [d] bytes.
package zh

class d_2(@JvmField val d: yh.m_2)
