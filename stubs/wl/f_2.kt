// Stand-in for the IAB ad view callback type.
package wl

interface f_2
