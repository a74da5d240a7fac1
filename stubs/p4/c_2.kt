// Stand-in for a listener marker interface.
package p4

interface c_2
