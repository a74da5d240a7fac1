// Stand-in for the IAB VAST request and its listener marker.
package ih

class i_2

interface m_2
