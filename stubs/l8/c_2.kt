// Stand-in for the IAB MRAID click listener.
package l8

interface c_2
